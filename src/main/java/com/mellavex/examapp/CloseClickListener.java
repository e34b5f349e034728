/*
 * Closes the Act_Main screen by finishing the activity whenever the bound view is clicked.
 */
package com.mellavex.examapp;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final Act_Main activity;

	CloseClickListener(Act_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}
}
