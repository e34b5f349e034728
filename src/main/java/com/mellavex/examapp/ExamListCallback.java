/*
 * Turns a getExamFile reply into list rows for ExamFragment. The first SOAP property holds a JSON
 * array; each object's Title, downloadCount, Rid and UrlPath fill the label, content, code and
 * note of one StoredProfile, and the finished adapter goes to SetListAdapterTask on the UI thread,
 * which also dismisses the loading dialog.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

import com.mellavex.adapters.ExamFileAdapter;
import com.mellavex.models.KeyValueItem;
import com.mellavex.models.StoredProfile;
import com.mellavex.tools.ParseCallback;

class ExamListCallback implements ParseCallback {

	final ExamFragment fragment;
	final ListView listView;

	ExamListCallback(ExamFragment fragment, ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void onItemsLoaded(SoapObject result, KeyValueItem[] parameters) throws JSONException {
		// A missing key in any element makes getString throw JSONException, which stops the whole
		// list, so no adapter is set from this reply.
		JSONArray mjsonfile = new JSONArray(result.getProperty(0).toString());
		ArrayList<StoredProfile> myfiles = new ArrayList<StoredProfile>();
		for (int j = 0; j < mjsonfile.length(); j++)
		
		{
		    JSONObject k = new JSONObject(mjsonfile.getJSONObject(j).toString());
		    StoredProfile f = new StoredProfile();
		    f.label= k.getString("Title");
		    f.content= k.getString("downloadCount");
		    f.code= k.getString("Rid");
		    f.note= k.getString("UrlPath");
		    myfiles.add(f);

		}
		final ExamFileAdapter mAdapter;
		mAdapter = new ExamFileAdapter((Activity)fragment.context,myfiles);
		((Activity) fragment.context).runOnUiThread(new SetListAdapterTask(this, mAdapter));

	}
}
