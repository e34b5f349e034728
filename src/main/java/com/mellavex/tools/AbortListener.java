/*
 * Click handler for the first button of an AbortRetryIgnore dialog. It runs the owner's onPositive
 * callback, or just dismisses the dialog when no callback was given.
 */
package com.mellavex.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AbortListener implements DialogInterface.OnClickListener {
    final AlertDialogRunnable owner;
    final AlertDialog dialog;

    AbortListener(AlertDialogRunnable dr, AlertDialog ad) {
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
