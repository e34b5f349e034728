/*
 * Reacts to a main-item pick in Dlg_Setting by storing its code and requesting "getGroupCode".
 * GroupListCallback then fills the spinner held here, and GroupListRunnable makes the layout
 * visible.
 */
package com.mellavex.examapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.mellavex.models.KeyValueItem;

class MainSelectListener implements AdapterView.OnItemSelectedListener {

    final Dlg_Setting dialog;
    final Spinner spinner;
    final LinearLayout layout;

    MainSelectListener(Dlg_Setting dialog, Spinner spinner, LinearLayout layout) {
        this.dialog = dialog;
        this.spinner = spinner;
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0, including the spinner's initial selection, sends no request. Any other
        // position i reads masterCodes at index i, so that list must line up with the spinner
        // rows.
        if (i != 0) {
            dialog.masterCode = dialog.masterCodes.get(i);
            KeyValueItem prm = new KeyValueItem("MainCode", dialog.masterCode);
            dialog.webService.request("getGroupCode", new KeyValueItem[]{prm}, false, false, new GroupListCallback(this), null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
