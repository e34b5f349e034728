/*
 * Keeps the action-bar tabs in step with the pager: each page selection marks the tab at the same
 * index, pairing with TabChangeListener, which moves the pager when a tab is chosen.
 */
package com.mellavex.examapp;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final Act_Main activity;

	PageChangeListener(Act_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.getSupportActionBar().setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
