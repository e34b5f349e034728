/*
 * Click handler that opens ActAboutUs; it needs Act_Main's drawerLayout and menuLayout to be set
 * up before any click, because onClick uses both.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {

    final Act_Main activity;

    OpenAboutListener(Act_Main activity) {
        this.activity = activity;
    }

    /**
     * Starts the About screen, then closes the menuLayout drawer.
     */
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ActAboutUs.class);
        activity.startActivity(intent);
        activity.drawerLayout.closeDrawer(activity.menuLayout);
    }
}
