package com.mellavex.examapp;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

/**
 * Loads the "getType" rows into the dialog's groupNames and groupCodes lists.
 */
class TypeListCallback implements ParseCallback {

    final GroupSelectListener parent;

    TypeListCallback(GroupSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemsLoaded(SoapObject response, KeyValueItem[] parameters) throws JSONException {
        JSONArray jsonarray = new JSONArray(response.getProperty(0).toString());

        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = new JSONObject((jsonarray.getJSONObject(i)).toString());

            // groupNames receives each row's Type value and groupCodes its typeName. Both grow in
            // step.
            parent.dialog.groupNames.add(jsonobject.getString("Type"));
            parent.dialog.groupCodes.add(jsonobject.getString("typeName"));
        }
        Activity activity = (Activity) parent.dialog.context;
        activity.runOnUiThread(new TypeListRunnable(this));
    }
}
