/*
 * Click listener whose onClick does nothing, so a view given it reacts to clicks without any
 * action.
 */
package com.mellavex.examapp;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final Act_Main activity;

    EmptyClickListener(Act_Main activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

    }
}
