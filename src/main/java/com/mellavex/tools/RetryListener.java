/*
 * Click handler for the retry button of an AbortRetryIgnore dialog. It runs the owner's onNegative
 * callback, or dismisses the dialog when that callback is null.
 */
package com.mellavex.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final AlertDialogRunnable owner;
    final AlertDialog dialog;

    RetryListener(AlertDialogRunnable dr, AlertDialog ad) {
        owner = dr;
        dialog = ad;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.onNegative != null)
            owner.onNegative.run();
        else
            this.dialog.dismiss();
    }
}
