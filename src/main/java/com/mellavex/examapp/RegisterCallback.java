/*
 * Called when the "Register" request returns. It ignores the contents of the reply and posts
 * RegisterDoneRunnable to the UI thread, which confirms the registration and closes Dlg_Login.
 */
package com.mellavex.examapp;

import android.app.Activity;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

import org.ksoap2.serialization.SoapObject;

class RegisterCallback implements ParseCallback {

    final RegisterClickListener owner;

    RegisterCallback(RegisterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemsLoaded(SoapObject response, KeyValueItem[] parameters) {
        Activity activity = (Activity) owner.loginDialog.context;
        activity.runOnUiThread(new RegisterDoneRunnable(this));
    }
}
