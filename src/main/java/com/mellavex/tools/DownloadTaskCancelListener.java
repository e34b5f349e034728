/*
 * Cancel listener on the download progress dialog. Cancelling the dialog calls the task's cancel,
 * which stops the copy loop.
 */
package com.mellavex.tools;

import android.content.DialogInterface;

class DownloadTaskCancelListener implements DialogInterface.OnCancelListener {
    final DownloadTask owner;

    DownloadTaskCancelListener(DownloadTask dt) {
        owner = dt;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.cancel();
    }
}
