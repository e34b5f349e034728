/*
 * Supplies Act_Main's two-page pager: page 0 is a DownloadListFragment and page 1 an ExamFragment
 * built from the extras bundle given to the constructor.
 */
package com.mellavex.examapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

	final Act_Main activity;
	Bundle args;
	int initialTab;
	private boolean firstLoad = true;

	public MainPagerAdapter(Act_Main activity, FragmentManager fm, int initialTab, Bundle extras) {
		super(fm);
		this.activity = activity;
		args = extras;
		this.initialTab = initialTab;
	}

	@Override
	public Fragment getItem(int num) {
		// Any position other than 0 or 1 returns null; getCount of 2 keeps the pager asking only
		// for those two.
		Fragment fragment = null;
		switch (num) {
		case 0:
			fragment = new DownloadListFragment();
			break;
		case 1:
			fragment = ExamFragment.newInstance(args);
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
	/**
	 * Returning POSITION_NONE makes each notifyDataSetChanged call drop and rebuild every page
	 * instead of keeping the old fragments.
	 */
	@Override
	public int getItemPosition(Object object)
	{
		// always recreate pages
		return POSITION_NONE;
	}


}
