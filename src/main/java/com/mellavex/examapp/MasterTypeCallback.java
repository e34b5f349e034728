/*
 * Parses the type JSON reply for Dlg_SetMasterGroup. Each row's Type goes into dialog.typeCodes
 * and its typeName into a local name list, and MasterTypeAdapterRunnable is then posted to show
 * the names on the UI thread.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.widget.Spinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

/**
 * Loads the master types into the type spinner and fills dialog.typeCodes so it lines up row for
 * row.
 */
class MasterTypeCallback implements ParseCallback {

    final Dlg_SetMasterGroup dialog;
    final Spinner typeSpinner;

    MasterTypeCallback(Dlg_SetMasterGroup dialog, Spinner typeSpinner) {
        this.dialog = dialog;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public void onItemsLoaded(SoapObject response, KeyValueItem[] parameters) throws JSONException {

        JSONArray jsonarray = new JSONArray(response.getProperty(0).toString());
        ArrayList masterItems = new ArrayList();
        // typeCodes is cleared so that a second reply replaces the previous types. The name list
        // is created fresh on each call.
        dialog.typeCodes.clear();
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = new JSONObject((jsonarray.getJSONObject(i)).toString());

            dialog.typeCodes.add(jsonobject.getString("Type"));
            masterItems.add(jsonobject.getString("typeName"));
        }

        // Both lists get their placeholder at index 0 after the loop, "-1" in typeCodes and
        // PlzSelect in the names, so spinner position n matches typeCodes index n. With two types,
        // position 1 is the first type and position 2 the second.
        dialog.typeCodes.add(0, "-1");
        masterItems.add(0, dialog.getString(R.string.PlzSelect));
        Activity activity = (Activity) dialog.context;
        activity.runOnUiThread(new MasterTypeAdapterRunnable(this,masterItems));
    }
}
