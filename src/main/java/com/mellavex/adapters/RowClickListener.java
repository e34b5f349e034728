/*
 * Tap handler for a whole exam file row; like the download button, it passes its fixed position to
 * ExamFileAdapter.startDownload.
 */
package com.mellavex.adapters;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final ExamFileAdapter adapter;
    final int position;

    RowClickListener(ExamFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        adapter.startDownload(position);
    }
}
