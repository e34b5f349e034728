/*
 * Finishes a lesson reload on the UI thread. It dismisses the progress dialog, puts the PlzSelect
 * placeholder in front of dialog.lessons, binds a ModelSpinnerAdapter over that list to
 * namedarsSpinner, and makes the listener's layout visible.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.view.View;

import com.mellavex.adapters.ModelSpinnerAdapter;
import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.DialogHelper;

class LessonListRunnable implements Runnable {

    final LessonListCallback parent;

    LessonListRunnable(LessonListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        DialogHelper.dismissDialog(parent.parent.dialog.context);
        // The placeholder's code is "-1", which LessonSelectListener checks to keep its button
        // disabled. Its file count is "0".
        StoredCredentials storedCredentials = new StoredCredentials();
        storedCredentials.token = "0";
        storedCredentials.password = "-1";

        storedCredentials.login = parent.parent.dialog.getString(R.string.PlzSelect);
        // It is inserted at index 0 after the rows are loaded, so spinner position n maps to
        // lessons index n.
        parent.parent.dialog.lessons.add(0, storedCredentials);
        ModelSpinnerAdapter lessonAdapter = new ModelSpinnerAdapter((Activity) parent.parent.dialog.context, parent.parent.dialog.lessons);
        parent.parent.dialog.namedarsSpinner.setAdapter(lessonAdapter);

        parent.parent.layout.setVisibility(View.VISIBLE);
    }
}
