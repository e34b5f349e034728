/*
 * Builds an OnlineClassAdapter over Act_OtherProduct's current products list and sets it on
 * productList, so products must be filled before this runs.
 */
package com.mellavex.examapp;

import android.app.Activity;

import com.mellavex.adapters.OnlineClassAdapter;

class SetProductAdapterTask implements Runnable {

	final Act_OtherProduct activity;

	SetProductAdapterTask(final Act_OtherProduct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		OnlineClassAdapter adapter = new OnlineClassAdapter((Activity) activity.context, activity.products);
		activity.productList.setAdapter(adapter);
	}

}
