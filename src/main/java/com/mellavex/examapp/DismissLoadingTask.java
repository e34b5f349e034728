/*
 * Removes the DialogHelper dialog tied to Act_Main's context when run; as a Runnable it can be
 * queued on the UI thread.
 */
package com.mellavex.examapp;

import com.mellavex.tools.DialogHelper;

class DismissLoadingTask implements Runnable {

	final Act_Main activity;

	DismissLoadingTask(final Act_Main activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DialogHelper.dismissDialog(activity.context);
	}
}
