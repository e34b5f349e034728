/*
 * Registered by DownloadListFragment.onResume for the "TAG_REFRESH" local broadcast. Each
 * broadcast makes the fragment reread its download table through loadDownloads.
 */
package com.mellavex.examapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadRefreshReceiver extends BroadcastReceiver {

    final DownloadListFragment parent;

    DownloadRefreshReceiver(DownloadListFragment parent) {
        this.parent = parent;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        parent.loadDownloads();
    }
}
