/*
 * Click handler on the main screen that stores true under KeyNoOpenDlgSetMaster in PreferenceStore
 * and then opens Dlg_Setting.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;

import com.mellavex.tools.PreferenceStore;

class SettingDialogOpener implements View.OnClickListener {
    final Act_Main mainActivity;

    SettingDialogOpener(Act_Main main) {
        this.mainActivity = main;
    }

    @Override
    public void onClick(View view) {
        // Written before the start call, so the flag is already stored when Dlg_Setting launches.
        PreferenceStore.putBoolean(this.mainActivity.context, "KeyNoOpenDlgSetMaster", true);
        Intent dlgSetMasterGroup = new Intent(this.mainActivity.context, Dlg_Setting.class);
        this.mainActivity.startActivity(dlgSetMasterGroup);
    }
}
