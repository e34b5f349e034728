/*
 * Moves Act_Main's pager to whichever action-bar tab is selected and, when the first tab is
 * chosen, sends a local TAG_REFRESH broadcast so receivers registered in the app can reload. It
 * pairs with PageChangeListener, which does the reverse when the pager moves.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;

class TabChangeListener implements ActionBar.TabListener {

	final Act_Main activity;

	TabChangeListener(Act_Main activity) {

		this.activity = activity;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		activity.viewPager.setCurrentItem(activity.getSupportActionBar().getSelectedTab().getPosition());
		if (tab.getPosition() == 0) {
			// LocalBroadcastManager delivers this only to receivers registered in this app for
			// TAG_REFRESH; nothing leaves the process.
			LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("TAG_REFRESH"));
		}

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
