/*
 * Starts Act_OtherProduct from Act_Main when clicked; Act_Main is not finished, so going back
 * returns to it.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;

class OpenOtherProductListener implements View.OnClickListener {

	final Act_Main activity;

	OpenOtherProductListener(final Act_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, Act_OtherProduct.class);
		activity.startActivity(intent);
	}
}
