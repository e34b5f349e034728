/*
 * Parses the main-list JSON reply into the parallel masterCodes and masterItems lists of
 * Dlg_Setting. MainListRunnable then dismisses the progress dialog on the UI thread.
 */
package com.mellavex.examapp;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

class MainListCallback implements ParseCallback {

    final Dlg_Setting dialog;

    MainListCallback(Dlg_Setting dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemsLoaded(SoapObject response, KeyValueItem[] parameters) throws JSONException {
        JSONArray jsonarray = new JSONArray(response.getProperty(0).toString());
        // Rows are appended to whatever the lists already hold. Each row adds one code and one
        // name, so index i in one list matches index i in the other.
        for(int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = new JSONObject(((jsonarray.getJSONObject(i)).toString()));
            dialog.masterCodes.add(jsonobject.getString("MainCode"));
            dialog.masterItems.add(jsonobject.getString("MainName"));
        }

        Activity activity = (Activity) dialog.context;
        activity.runOnUiThread(new MainListRunnable(this));
    }
}
