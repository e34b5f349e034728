/*
 * Closes the master-group dialog with RESULT_CANCELED on click, so the starting activity gets no
 * selection and no result Intent.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final Dlg_SetMasterGroup dialog;

    CancelClickListener(Dlg_SetMasterGroup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.setResult(Activity.RESULT_CANCELED);
        dialog.finish();
    }
}
