/*
 * Carries one downloaded-kilobyte count to the UI thread and hands it to
 * DownloadTask.reportProgress as a string.
 */
package com.mellavex.tools;

class ProgressRunnable implements Runnable {
    final DownloadTask owner;
    final int progress;

    ProgressRunnable(DownloadTask dt, int prog) {
        owner = dt;
        progress=prog;
    }

    @Override
    public void run() {
        owner.reportProgress(String.valueOf(progress));
    }
}
