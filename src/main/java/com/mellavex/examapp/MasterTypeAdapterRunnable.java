/*
 * Runs on the UI thread after MasterTypeCallback parses the types. It dismisses the progress
 * dialog and binds the type names, placeholder first, to the type spinner through a
 * ColoredSpinnerAdapter using R.color.White.
 */
package com.mellavex.examapp;

import android.app.Activity;

import java.util.ArrayList;

import com.mellavex.adapters.ColoredSpinnerAdapter;
import com.mellavex.tools.DialogHelper;

class MasterTypeAdapterRunnable implements Runnable {

    final MasterTypeCallback parent;
    final ArrayList items;

    MasterTypeAdapterRunnable(MasterTypeCallback parent, ArrayList items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void run() {
        DialogHelper.dismissDialog(parent.dialog.context);
        ColoredSpinnerAdapter customAdapter = new ColoredSpinnerAdapter((Activity) parent.dialog.context, items, R.color.White);
        parent.typeSpinner.setAdapter(customAdapter);
    }
}
