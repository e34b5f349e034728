/*
 * Posted by MainListCallback once the main list is stored. On the UI thread it only dismisses the
 * progress dialog.
 */
package com.mellavex.examapp;

import com.mellavex.tools.DialogHelper;

class MainListRunnable implements Runnable {

    final MainListCallback parent;

    MainListRunnable(MainListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DialogHelper.dismissDialog(parent.dialog.context);
    }
}
