/*
 * Runs on the UI thread after the group list is parsed. It dismisses the progress dialog, fills
 * the MainSelectListener's spinner with the group names using R.color.White, and makes the layout
 * holding that spinner visible.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import com.mellavex.adapters.ColoredSpinnerAdapter;
import com.mellavex.tools.DialogHelper;

class GroupListRunnable implements Runnable {

    final GroupListCallback parent;
    final ArrayList items;

    GroupListRunnable(GroupListCallback parent, ArrayList items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void run() {

        DialogHelper.dismissDialog(parent.parent.dialog.context);
        ColoredSpinnerAdapter customAdapter = new ColoredSpinnerAdapter((Activity) parent.parent.dialog.context, items, R.color.White);
        parent.parent.spinner.setAdapter(customAdapter);
        parent.parent.layout.setVisibility(View.VISIBLE);
    }
}
