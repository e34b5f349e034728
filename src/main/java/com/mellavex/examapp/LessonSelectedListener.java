/*
 * Reacts to a lesson picked in Act_SearchNemoneSoal by requesting that lesson's exam files,
 * combining the stored group and exam-type codes with the lesson's own code, and passes the reply
 * to LessonExamCallback.
 */
package com.mellavex.examapp;

import android.view.View;
import android.widget.AdapterView;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.AppConfig;

class LessonSelectedListener implements AdapterView.OnItemSelectedListener {

	final Act_SearchNemoneSoal activity;

	LessonSelectedListener(Act_SearchNemoneSoal activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {

		// Position 0 never triggers a request; any other position indexes activity.lessons
		// directly, so that list must follow the same order as the selector's entries.
		if (pos != 0) {
			String groupCode = AppConfig.getGroupCode(activity.context);
			// The lesson code travels in the chosen item's password field.
			String lessonCode = activity.lessons.get(pos).password;
			String examTypeCode = AppConfig.getExamTypeCode(activity.context);

			KeyValueItem[] parameters = new KeyValueItem[3];

			parameters[0] = new KeyValueItem("GroupCode", groupCode);
			parameters[1] = new KeyValueItem("LessonCode", lessonCode);
			parameters[2] = new KeyValueItem("Type", examTypeCode);

			activity.webService.request("getExamFile", parameters,false,false,new LessonExamCallback(this), null);

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
