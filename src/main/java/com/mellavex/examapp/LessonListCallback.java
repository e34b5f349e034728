/*
 * Handles the "getLessonName" reply for Dlg_SetMasterGroup. Each JSON row becomes a
 * StoredCredentials whose login, password and token fields carry LessonName, LessonCode and
 * FileCount, in that order. The list is refilled here, and LessonListRunnable then adds the
 * placeholder and binds the spinner on the UI thread.
 */
package com.mellavex.examapp;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.ParseCallback;

/**
 * Turns the "getLessonName" response into the spinner entries of dialog.lessons.
 */
class LessonListCallback implements ParseCallback {

    final MasterGroupSelectListener parent;

    LessonListCallback(MasterGroupSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemsLoaded(SoapObject response, KeyValueItem[] parameters) throws JSONException {


        // getProperty(0) must hold JSON array text. If a row lacks one of the three keys, a
        // JSONException is thrown partway through, leaving lessons partly filled and the spinner
        // unchanged.
        JSONArray jsonarray = new JSONArray(response.getProperty(0).toString());
        // Clearing first means a reload replaces the old lessons and placeholder instead of
        // appending to them.
        parent.dialog.lessons.clear();
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = new JSONObject((jsonarray.getJSONObject(i)).toString());
            StoredCredentials storedCredentials = new StoredCredentials();
            storedCredentials.login = jsonobject.getString("LessonName");
            storedCredentials.password = jsonobject.getString("LessonCode");
            storedCredentials.token = jsonobject.getString("FileCount");

            parent.dialog.lessons.add(storedCredentials);
        }
        Activity activity = (Activity) parent.dialog.context;
        // The placeholder is not added here. LessonListRunnable inserts it at index 0 only after
        // these rows are in place.
        activity.runOnUiThread(new LessonListRunnable(this));
    }
}
