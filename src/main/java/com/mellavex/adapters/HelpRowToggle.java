package com.mellavex.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mellavex.examapp.R;
import com.mellavex.tools.AppConfig;

/**
 * Handles a tap on a help row. It animates the body text in or out and flips the row's entry in
 * the adapter's expanded array, which getView reads when it builds the row again.
 */
class HelpRowToggle implements View.OnClickListener
{

	final HelpAdapter adapter;
	final int position;
	final TextView textView;

	HelpRowToggle (HelpAdapter helpAdapter, int position, TextView textView)
	{
		adapter = helpAdapter;
		this.position = position;
		this.textView = textView;
	}

	@Override
	public void onClick (View view)
	{
		// Every tap is counted through AppConfig.incrementRequestCount, whichever way it toggles.
		AppConfig.incrementRequestCount ();

		Animation anim = null;
		// The current flag decides the direction. For example, 1 plays fadeout, hides the body and
		// stores 0, and the next tap reverses this.
		if (adapter.expanded[position] == 1)
		{
			anim = AnimationUtils.loadAnimation (adapter.activity, R.anim.fadeout);
			textView.startAnimation (anim);
			textView.setVisibility (View.GONE);
			adapter.expanded[position] = 0;
		}
		else
		{
			anim = AnimationUtils.loadAnimation (adapter.activity, R.anim.bounce_in);
			textView.startAnimation (anim);
			textView.setVisibility (View.VISIBLE);
			adapter.expanded[position] = 1;
		}
	}
}
