package com.mellavex.examapp;

import android.support.v4.view.cs;

class PageChangeListener implements cs {

	final Act_Main activity;

	PageChangeListener(Act_Main activity) {
		this.activity = activity;
	}

	/**
	 * Forwards each new page position unchanged. The other two callbacks do nothing.
	 */
	@Override
	public void a(int position) {
		activity.g().a(position);
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void b(int arg0) {
	}
}
