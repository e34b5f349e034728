/*
 * Links a dialog's cancel event to stopping the FileDownloader it was created for.
 */
package com.mellavex.tools;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final FileDownloader downloader;

    DownloadCancelListener(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This only delegates to the downloader, which sets its cancel flag and removes any
        // partial files.
        downloader.cancelDownload();
    }
}
