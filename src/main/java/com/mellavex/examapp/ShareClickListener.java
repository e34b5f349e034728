/*
 * Opens the system share chooser with a plain-text invite whose subject and body come from string
 * resources passed through PersianText.reshapeResource. Any exception while building or starting
 * the intent is caught and shown as a short ErrorInSharing toast, so a share failure does not
 * crash Act_Main.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mellavex.tools.PersianText;

class ShareClickListener implements View.OnClickListener {

	final Act_Main activity;

	ShareClickListener(Act_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {

		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, PersianText.reshapeResource(activity.context, R.string.sharing));
			sendIntent.putExtra(Intent.EXTRA_TEXT, PersianText.reshapeResource(activity.context, R.string.InviteText));
			// The chooser title comes straight from resources, not through PersianText.reshapeResource
			// like the subject and body.
			activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.sharing)));

		} catch (Exception e) {

			Toast.makeText(activity.context, PersianText.reshapeResource(activity.context, R.string.ErrorInSharing), Toast.LENGTH_SHORT).show();
			
		}
	}
}
