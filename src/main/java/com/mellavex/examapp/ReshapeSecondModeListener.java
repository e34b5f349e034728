/*
 * Click handler that passes the fixed reshape index 1 to DlgPersianReshape.saveReshapeIndex; the
 * sibling listeners pass 0 and 2.
 */
package com.mellavex.examapp;

import android.view.View;

class ReshapeSecondModeListener implements View.OnClickListener {
    final DlgPersianReshape reshapeActivity;

    ReshapeSecondModeListener(DlgPersianReshape reshape) {
        this.reshapeActivity = reshape;
    }

    @Override
    public void onClick(View view) {
        this.reshapeActivity.saveReshapeIndex(1);
    }
}
