/*
 * Saves the Dlg_Setting choice on click. It marks "SettingKey" as true and stores the group code
 * GroupSelectListener last set. It then just closes when "KeyNoOpenDlgSetMaster" is true, and
 * otherwise opens Dlg_SetMasterGroup before closing.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;

import com.mellavex.tools.AppConfig;
import com.mellavex.tools.PreferenceStore;

class SaveSettingClickListener implements View.OnClickListener {

    final Dlg_Setting dialog;

    SaveSettingClickListener(Dlg_Setting dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PreferenceStore.putBoolean(dialog.context, "SettingKey", true);
        AppConfig.setGroupCode(dialog.context, dialog.groupCode, true);
        if (PreferenceStore.getBoolean(dialog.context, "KeyNoOpenDlgSetMaster")) {
            dialog.finish();
        } else {
            Intent myintent = new Intent(dialog.context, Dlg_SetMasterGroup.class);
            dialog.startActivity(myintent);
            dialog.finish();
        }

    }
}
