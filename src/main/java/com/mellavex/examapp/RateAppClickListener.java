/*
 * Opens the app's details page in a store app through a custom-scheme URI with ACTION_EDIT. If no
 * installed app handles that URI, startActivity throws and the catch shows a short
 * PleasInstallBazarInYourDevice toast, reshaped by PersianText, instead of crashing.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mellavex.tools.PersianText;

class RateAppClickListener implements View.OnClickListener {

	final Act_Main activity;

	RateAppClickListener(Act_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {

		try {
			Intent in = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=com.mellavex.examapp"));
			activity.startActivity(in);

		} catch (Exception e) {
			Toast.makeText(activity.context, PersianText.reshapeResource(activity.context, R.string.PleasInstallBazarInYourDevice), Toast.LENGTH_SHORT).show();
		}
	}
}
