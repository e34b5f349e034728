/*
 * Runs on the worker thread that buildListView starts. It only posts a ListAdapterRunnable to the
 * UI thread, which attaches the held adapter to the fragment's list.
 */
package com.mellavex.examapp;

import android.app.Activity;

import com.mellavex.adapters.MyDownloadAdapter;

class BuildListRunnable implements Runnable {

    final DownloadListFragment parent;
    final MyDownloadAdapter adapter;

    BuildListRunnable(DownloadListFragment parent, MyDownloadAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public void run() {

        // The fragment's context must be an Activity, because runOnUiThread is the only route this
        // class uses back to the UI thread.
        Activity activity = (Activity) parent.context;
        activity.runOnUiThread(new ListAdapterRunnable(this));

    }
}
