package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;

import com.mellavex.tools.PreferenceStore;

class SettingClickListener implements View.OnClickListener {

	final Act_Main activity;

	SettingClickListener(final Act_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {

		// SettingKey picks the dialog. When set, the master/group dialog opens for request code
		// examCode, which the activity's result handling must match.
		Boolean set = PreferenceStore.getBoolean(activity.context, "SettingKey");
		// ShowFlag is set and the flash hint hidden on every click, whichever dialog opens.
		PreferenceStore.putBoolean(activity.context, "ShowFlag", true);
		activity.flashText.setVisibility(View.GONE);
		activity.flashImage.setVisibility(View.GONE);
		if (set) {
			Intent intent = new Intent(activity.context, Dlg_SetMasterGroup.class);
			activity.startActivityForResult(intent, activity.examCode);
		} else {
			Intent intent = new Intent(activity.context, Dlg_Setting.class);
			activity.startActivity(intent);
		}
	}
}
