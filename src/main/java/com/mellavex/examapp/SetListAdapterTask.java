/*
 * UI-thread step for ExamListCallback: it closes the loading dialog for the fragment's context and
 * sets the adapter on the ListView captured when ExamFragment built its view.
 */
package com.mellavex.examapp;

import com.mellavex.adapters.ExamFileAdapter;
import com.mellavex.tools.DialogHelper;

class SetListAdapterTask implements Runnable {

	final ExamListCallback callback;
	final ExamFileAdapter adapter;

	SetListAdapterTask(final ExamListCallback callback, ExamFileAdapter adapter) {
		this.callback = callback;
		this.adapter = adapter;
	}

	public void run() {
		DialogHelper.dismissDialog(callback.fragment.context);
		callback.listView.setAdapter(adapter);
	}
}
