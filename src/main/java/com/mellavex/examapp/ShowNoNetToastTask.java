/*
 * Shows a short ForGetDataConnectToNet toast for Act_OtherProduct; as a Runnable it can be posted
 * to the UI thread, where toasts must be shown.
 */
package com.mellavex.examapp;

import android.widget.Toast;

import com.mellavex.tools.PersianText;

class ShowNoNetToastTask implements Runnable {

	final Act_OtherProduct activity;

	ShowNoNetToastTask(final Act_OtherProduct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity.context, PersianText.reshapeResource(activity.context, R.string.ForGetDataConnectToNet), Toast.LENGTH_SHORT).show();
	}
}
