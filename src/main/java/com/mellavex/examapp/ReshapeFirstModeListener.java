/*
 * Click handler that passes the fixed reshape index 0 to DlgPersianReshape.saveReshapeIndex; the
 * sibling listeners pass 1 and 2.
 */
package com.mellavex.examapp;

import android.view.View;

class ReshapeFirstModeListener implements View.OnClickListener {
    final DlgPersianReshape reshapeActivity;

    ReshapeFirstModeListener(DlgPersianReshape reshape) {
        this.reshapeActivity = reshape;
    }

    @Override
    public void onClick(View view) {
        this.reshapeActivity.saveReshapeIndex(0);
    }
}
