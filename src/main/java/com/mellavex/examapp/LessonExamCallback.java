/*
 * Turns the getExamFile reply requested by LessonSelectedListener into rows for
 * Act_SearchNemoneSoal. The first SOAP property is parsed as a JSON array; each element becomes a
 * StoredProfile with label from Title, content from downloadCount, code from Rid and note from
 * UrlPath. SetLessonAdapterTask then installs the adapter on examList on the UI thread and
 * dismisses the loading dialog.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

import com.mellavex.adapters.ExamFileAdapter;
import com.mellavex.models.KeyValueItem;
import com.mellavex.models.StoredProfile;
import com.mellavex.tools.ParseCallback;

class LessonExamCallback implements ParseCallback {

	final LessonSelectedListener listener;

	LessonExamCallback(final LessonSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemsLoaded(SoapObject result, KeyValueItem[] parameters) throws JSONException {
		
		if (result.equals("")) {
			Toast.makeText(listener.activity.context, listener.activity.context.getString(R.string.no_info), Toast.LENGTH_SHORT).show();

		}

		// An empty JSON array yields an adapter with no rows, which still replaces whatever
		// examList showed before.
		JSONArray mjsonfile = new JSONArray(result.getProperty(0).toString());
		ArrayList<StoredProfile> myfiles = new ArrayList<StoredProfile>();

		for (int j = 0; j < mjsonfile.length(); j++)
		{
			JSONObject k = new JSONObject(mjsonfile.getJSONObject(j).toString());
			StoredProfile f = new StoredProfile();
			
			f.label = k.getString("Title");
			f.content = k.getString("downloadCount");
			f.code = k.getString("Rid");
			f.note = k.getString("UrlPath");
			myfiles.add(f);
		}

		final ExamFileAdapter mAdapter;
		mAdapter = new ExamFileAdapter((Activity) listener.activity.context, myfiles);
		((Activity) listener.activity.context).runOnUiThread(new SetLessonAdapterTask(this, mAdapter));

	}
}
