package com.mellavex.examapp;

import android.view.View;

/**
 * Switches the menu drawer depending on the result of j.
 */
class ToggleClickListener implements View.OnClickListener {

    final Act_Main activity;

    ToggleClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If j returns false for menuLayout, h is called; otherwise i is called.
        if (activity.drawerLayout.j(activity.menuLayout) == false)
            activity.drawerLayout.h(activity.menuLayout);
        else
            activity.drawerLayout.i(activity.menuLayout);
    }
}
