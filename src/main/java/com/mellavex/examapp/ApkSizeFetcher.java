/*
 * Runs off the UI thread to ask Dlg_GetApkUpdate for the size of the file at its static
 * fileAddress, then hands the megabyte value to ApkSizeUpdater on the UI thread.
 */
package com.mellavex.examapp;

import android.widget.TextView;

class ApkSizeFetcher implements Runnable {
    final TextView sizeView;
    final Dlg_GetApkUpdate updateActivity;

    ApkSizeFetcher(Dlg_GetApkUpdate activity, TextView apkSizeView){
        this.updateActivity = activity;
        this.sizeView = apkSizeView;
    }

    @Override
    public void run() {
        double sizeMb = this.updateActivity.fetchApkSizeMb(Dlg_GetApkUpdate.fileAddress);
        this.updateActivity.runOnUiThread(new ApkSizeUpdater(this, sizeMb));
    }
}
