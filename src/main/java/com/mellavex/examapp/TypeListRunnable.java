/*
 * Posted by TypeListCallback after the types are stored. On the UI thread it dismisses the
 * progress dialog and enables the GroupSelectListener's button.
 */
package com.mellavex.examapp;

import com.mellavex.tools.DialogHelper;

class TypeListRunnable implements Runnable {

    final TypeListCallback parent;

    TypeListRunnable(TypeListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DialogHelper.dismissDialog(parent.parent.dialog.context);
        parent.parent.button.setEnabled(true);
    }
}
