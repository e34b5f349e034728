/*
 * Callback handed to DownloadTask. run moves to the UI thread by posting an OpenDownloadedFile
 * built from this runnable's adapter, position and local path.
 */
package com.mellavex.adapters;

class DownloadRunnable implements Runnable {
    final ExamFileAdapter adapter;
    final int position;
    final String localPath;

    DownloadRunnable(ExamFileAdapter adapter, int position, String localPath) {
        this.adapter = adapter;
        this.position = position;
        this.localPath = localPath;
    }

    @Override
    public void run() {

        adapter.activity.runOnUiThread(new OpenDownloadedFile(this));

    }
}
