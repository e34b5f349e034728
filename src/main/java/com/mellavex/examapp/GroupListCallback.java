/*
 * Parses the "getGroupCode" JSON reply into the settings dialog's groupItems codes and a parallel
 * list of group names. GroupListRunnable then shows those names in the group spinner on the UI
 * thread.
 */
package com.mellavex.examapp;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

class GroupListCallback implements ParseCallback {

    final MainSelectListener parent;

    GroupListCallback(MainSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemsLoaded(SoapObject response, KeyValueItem[] parameters) throws JSONException {
        JSONArray jsonarray = new JSONArray(response.getProperty(0).toString());
        ArrayList mainItems = new ArrayList();
        // Clearing first keeps groupItems aligned with this reply's rows, instead of appending
        // them to the groups of an earlier main choice.
        parent.dialog.groupItems.clear();
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = new JSONObject((jsonarray.getJSONObject(i)).toString());

            parent.dialog.groupItems.add(jsonobject.getString("GroupCode"));
            mainItems.add(jsonobject.getString("GroupName"));
        }
        // A "-1" code and the PlzSelect label both go in at index 0, so spinner position n maps to
        // groupItems index n. For example, three groups give four rows, and position 2 is the
        // second group.
        parent.dialog.groupItems.add(0, "-1");
        mainItems.add(0, parent.dialog.getString(R.string.PlzSelect));
        Activity activity = (Activity) parent.dialog.context;
        activity.runOnUiThread(new GroupListRunnable(this, mainItems));
    }
}
