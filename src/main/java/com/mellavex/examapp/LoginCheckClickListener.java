/*
 * Routes a click by the stored loginkey flag: when it is false Dlg_StudKanoon opens, otherwise
 * Act_Main opens. Act_Pre_Main is not finished in either case, so it stays on the back stack.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;

import com.mellavex.tools.PreferenceStore;

class LoginCheckClickListener implements View.OnClickListener {

	final Act_Pre_Main activity;

	LoginCheckClickListener(final Act_Pre_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Boolean loggedIn = PreferenceStore.getBoolean(activity.context, "loginkey");
		if (!loggedIn) {
			Intent intent = new Intent(activity.context, Dlg_StudKanoon.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity.context, Act_Main.class);
			activity.startActivity(intent);
		}
	}

}
