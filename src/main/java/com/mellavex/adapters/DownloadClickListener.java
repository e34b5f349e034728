/*
 * Download button handler for one exam file row; it passes its fixed position to
 * ExamFileAdapter.startDownload.
 */
package com.mellavex.adapters;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final ExamFileAdapter adapter;
    final int position;

    DownloadClickListener(ExamFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.startDownload(position);
    }
}
