/*
 * Called when the "KanoonRegister" request returns. It ignores the contents of the reply and posts
 * KanoonRegisterRunnable to the UI thread, which confirms the registration, sets the login flag
 * and closes Dlg_shomarande.
 */
package com.mellavex.examapp;

import android.app.Activity;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

import org.ksoap2.serialization.SoapObject;

class KanoonRegisterCallback implements ParseCallback {

    final KanoonRegisterClickListener parent;

    KanoonRegisterCallback(KanoonRegisterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemsLoaded(SoapObject response, KeyValueItem[] parameters) {
        Activity activity = (Activity) parent.dialog.context;
        activity.runOnUiThread(new KanoonRegisterRunnable(this));
    }
}
