/*
 * Removes the DialogHelper dialog tied to Act_OtherProduct's context when run; as a Runnable it
 * can be queued on the UI thread.
 */
package com.mellavex.examapp;

import com.mellavex.tools.DialogHelper;

class DismissProductLoadingTask implements Runnable {

	final Act_OtherProduct activity;

	DismissProductLoadingTask(final Act_OtherProduct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DialogHelper.dismissDialog(activity.context);
	}
}
