/*
 * Runs on the UI thread when the download cannot reach the server. It shows a short toast and
 * dismisses the shared download progress dialog.
 */
package com.mellavex.tools;

import android.widget.Toast;

class ConnectErrorRunnable implements Runnable {
    final DownloadTask owner;

    ConnectErrorRunnable(DownloadTask dt) {
        owner = dt;
    }

    @Override
    public void run() {
        Toast.makeText(owner.context, PersianText.reshape("خطا در اتصال به سرور "), Toast.LENGTH_SHORT).show();
        DownloadTask.progressDialog.dismiss();
    }
}
