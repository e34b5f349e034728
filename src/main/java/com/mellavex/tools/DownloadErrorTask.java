/*
 * Runs on the UI thread when DownloadRunnable fails. It closes the progress dialog, shows an error
 * message, and deletes whichever of the final and "_tmp" files exists.
 */
package com.mellavex.tools;

import com.mellavex.examapp.R;

import java.io.File;

class DownloadErrorTask implements Runnable {

    final DownloadRunnable downloadTask;

    DownloadErrorTask(DownloadRunnable downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void run() {
        FileDownloader.progressDialog.dismiss();
        DialogHelper.showMessage(FileDownloader.activityContext,
                PersianText.reshape(FileDownloader.activityContext.getResources().getString(R.string.error_download_file)),
                null);

        // Both names are removed because useTempFile decides which of the two files was written.
        File destFile = new File(downloadTask.downloader.destDir + "/" + downloadTask.downloader.fileName);
        if (destFile.exists()) destFile.delete();

        File tmpFile = new File(downloadTask.downloader.destDir + "/" + downloadTask.downloader.fileName + "_tmp");
        if (tmpFile.exists()) tmpFile.delete();
    }
}
