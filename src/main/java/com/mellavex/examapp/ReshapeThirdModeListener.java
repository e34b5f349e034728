/*
 * Click handler that passes the fixed reshape index 2 to DlgPersianReshape.saveReshapeIndex; the
 * sibling listeners pass 0 and 1.
 */
package com.mellavex.examapp;

import android.view.View;

class ReshapeThirdModeListener implements View.OnClickListener {
    final DlgPersianReshape reshapeActivity;

    ReshapeThirdModeListener(DlgPersianReshape reshape) {
        this.reshapeActivity = reshape;
    }

    @Override
    public void onClick(View view) {
        this.reshapeActivity.saveReshapeIndex(2);
    }
}
