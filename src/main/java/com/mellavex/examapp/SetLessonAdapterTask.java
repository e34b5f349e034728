/*
 * Ends a lesson search on the UI thread: it dismisses the loading dialog, then sets the prepared
 * adapter on Act_SearchNemoneSoal's examList, which must happen on that thread because it touches
 * views.
 */
package com.mellavex.examapp;

import com.mellavex.adapters.ExamFileAdapter;
import com.mellavex.tools.DialogHelper;

class SetLessonAdapterTask implements Runnable {

	final LessonExamCallback callback;
	final ExamFileAdapter adapter;

	SetLessonAdapterTask(final LessonExamCallback callback, ExamFileAdapter adapter) {
		this.callback = callback;
		this.adapter = adapter;
	}

	public void run() {
		DialogHelper.dismissDialog(callback.listener.activity.context);
		callback.listener.activity.examList.setAdapter(adapter);
	}
}
