/*
 * Enables or disables the Dlg_SetMasterGroup button as lessons are picked in namedarsSpinner,
 * reading the lesson code at the spinner's selected position.
 */
package com.mellavex.examapp;

import android.view.View;
import android.widget.AdapterView;

import com.rey.material.widget.Button;

class LessonSelectListener implements AdapterView.OnItemSelectedListener {

    final Dlg_SetMasterGroup dialog;
    final Button button;

    LessonSelectListener(Dlg_SetMasterGroup dialog, Button button) {
        this.dialog = dialog;
        this.button = button;

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // The code is read from the password field, because LessonListCallback stores each row's
        // LessonCode there.
        String lessonCode = dialog.lessons.get(dialog.namedarsSpinner.getSelectedItemPosition()).password;

        // The placeholder row at position 0 has code "-1" and leaves the button disabled.
        button.setEnabled(!lessonCode.equals("-1"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
