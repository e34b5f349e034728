package com.mellavex.examapp;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

/**
 * Loads the "getType" rows into the dialog's typeCodes and typeNames lists.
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

            // typeCodes receives each row's Type value and typeNames its typeName. Both grow in
            // step.
            parent.dialog.typeCodes.add(jsonobject.getString("Type"));
            parent.dialog.typeNames.add(jsonobject.getString("typeName"));
        }
        Activity activity = (Activity) parent.dialog.context;
        activity.runOnUiThread(new TypeListRunnable(this));
    }
}
