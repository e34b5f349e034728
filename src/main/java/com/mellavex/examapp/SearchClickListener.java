/*
 * Each click makes Act_SearchNemoneSoal run loadLessonNames again; this listener keeps no state of
 * its own.
 */
package com.mellavex.examapp;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final Act_SearchNemoneSoal activity;

	SearchClickListener(Act_SearchNemoneSoal activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadLessonNames();
	}
}
