package com.mellavex.examapp;

import android.content.Intent;

class TabChangeListener implements android.support.v7.app.e {

	final Act_Main activity;

	TabChangeListener(Act_Main activity) {

		this.activity = activity;
	}

	@Override
	public void a(android.support.v7.app.d tab, android.support.v4.app.af ft) {
		// Moves the pager to the position taken from the activity, keeping page and tab in step.
		activity.viewPager.setCurrentItem(activity.g().c().a());
		// Only the first tab sends a TAG_REFRESH intent on selection.
		if (tab.a() == 0) {
			android.support.v4.a.m.a(activity.context).a(new Intent("TAG_REFRESH"));
		}

	}

	@Override
	public void b(android.support.v7.app.d tab, android.support.v4.app.af ft) {
	}

	@Override
	public void c(android.support.v7.app.d tab, android.support.v4.app.af ft) {
	}
}
