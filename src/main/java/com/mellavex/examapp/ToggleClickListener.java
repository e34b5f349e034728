package com.mellavex.examapp;

import android.view.View;

/**
 * Switches the menu drawer depending on whether it is open.
 */
class ToggleClickListener implements View.OnClickListener {

    final Act_Main activity;

    ToggleClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A closed menuLayout is opened; an open one is closed.
        if (activity.drawerLayout.isDrawerOpen(activity.menuLayout) == false)
            activity.drawerLayout.openDrawer(activity.menuLayout);
        else
            activity.drawerLayout.closeDrawer(activity.menuLayout);
    }
}
