/*
 * Shows the recent-changes notes as a list: parallel arrays of topics, texts, icons and expand
 * flags feed a HelpAdapter on the shared list layout. Start and stop are reported to EasyTracker.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.mellavex.adapters.HelpAdapter;
import com.mellavex.tools.BaseActivity;

public class Act_LastChange extends BaseActivity{
	Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity=this;
    		
    	if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
    	
		setContentView(R.layout.act_list);
        ListView lstHelp=(ListView)findViewById(R.id.lstSlider);
        
        // The four arrays are read by index, so entry i of each describes row i; all must keep the
        // same length, two here.
        String[] topicList={getString(R.string.Topic200),
        		getString(R.string.Topic210)};
        
        String[] textList={getString(R.string.Text200),
        		getString(R.string.Text210)};
        
        
        int[] iconIds={R.drawable.ic_launcher,
        		R.drawable.ic_launcher};
        int[] expanded={1,1};
        
        HelpAdapter adapter=new HelpAdapter(
        		topicList, 
        		textList, 
        		iconIds, 
        		expanded, 
        		this);
        lstHelp.setAdapter(adapter);
        
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // activityStart here and activityStop in onStop must be called as a pair for each visible
	    // session.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}


}
