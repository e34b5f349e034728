/*
 * Closes the settings dialog with RESULT_CANCELED on click, so the starting activity gets no saved
 * choice and no result Intent.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.view.View;

class CancelSettingClickListener implements View.OnClickListener {

    final Dlg_Setting dialog;

    CancelSettingClickListener(Dlg_Setting dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.setResult(Activity.RESULT_CANCELED);
        dialog.finish();
    }
}
