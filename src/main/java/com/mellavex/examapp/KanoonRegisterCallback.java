package com.mellavex.examapp;

import android.app.Activity;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

/**
 * Runs when "KanoonRegister" returns. The response is not inspected.
 */
class KanoonRegisterCallback implements ParseCallback {

    final KanoonRegisterClickListener parent;

    KanoonRegisterCallback(KanoonRegisterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemsLoaded(c.a.a.i jsonArray, KeyValueItem[] parameters) {
        // The context must be an Activity. The UI work moves to the UI thread.
        Activity activity = (Activity) parent.dialog.context;
        activity.runOnUiThread(new KanoonRegisterRunnable(this));
    }
}
