/*
 * Carries a kilobyte count from the download thread to the UI thread and applies it to the shared
 * progress dialog. The unit matches the maximum set in DownloadRunnable.
 */
package com.mellavex.tools;

class ProgressUpdateTask implements Runnable {

    final DownloadRunnable downloadTask;
    final int progress;

    ProgressUpdateTask(DownloadRunnable downloadTask, int progress) {
        this.downloadTask = downloadTask;
        this.progress = progress;
    }

    @Override
    public void run() {
        FileDownloader.progressDialog.setProgress(progress);
    }
}
