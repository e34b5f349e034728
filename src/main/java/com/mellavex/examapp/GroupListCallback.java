package com.mellavex.examapp;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

/**
 * Builds the group spinner data. Group codes go into dialog.groupItems and group names into a
 * local list.
 */
class GroupListCallback implements ParseCallback {

    final MainSelectListener parent;

    GroupListCallback(MainSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemsLoaded(SoapObject jsonArray, KeyValueItem[] parameters) throws JSONException {
        JSONArray jsonarray1 = new JSONArray(jsonArray.getProperty(0).toString());
        ArrayList mainItems = new ArrayList();
        // Clearing first means a reload replaces the old codes instead of appending to them.
        parent.dialog.groupItems.clear();
        for (int i = 0; i < jsonarray1.length(); i++) {
            JSONObject jsonobject1 = new JSONObject((jsonarray1.getJSONObject(i)).toString());

            parent.dialog.groupItems.add(jsonobject1.getString("GroupCode"));
            mainItems.add(jsonobject1.getString("GroupName"));
        }
        // The "-1" placeholder at index 0 of both lists keeps groupItems aligned with the spinner
        // that GroupSelectListener reads by position.
        parent.dialog.groupItems.add(0, "-1");
        mainItems.add(0, parent.dialog.getString(R.string.PlzSelect));
        Activity activity = (Activity) parent.dialog.context;
        activity.runOnUiThread(new GroupListRunnable(this, mainItems));
    }
}
