/*
 * Click handler for the single button of an OK dialog. It runs the owner's onPositive callback, or
 * dismisses the dialog when no callback was given.
 */
package com.mellavex.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

class OkListener implements DialogInterface.OnClickListener {
    final AlertDialogRunnable owner;
    final AlertDialog dialog;

    OkListener(AlertDialogRunnable dr, AlertDialog ad) {
        owner = dr;
        dialog = ad;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.onPositive != null)
            owner.onPositive.run();
        else
            this.dialog.dismiss();
    }
}
