/*
 * Runs on the UI thread after a failed download. It dismisses the shared progress dialog, then
 * shows a short error toast.
 */
package com.mellavex.tools;

import android.widget.Toast;

class DownloadErrorRunnable implements Runnable {
    final DownloadTask owner;

    DownloadErrorRunnable(DownloadTask dt) {
        owner = dt;
    }

    @Override
    public void run() {
        DownloadTask.progressDialog.dismiss();
        Toast.makeText(owner.context, PersianText.reshape("خطا در دریافت برنامه لطفا دوباره امتحان کنید"), Toast.LENGTH_SHORT).show();
    }
}
