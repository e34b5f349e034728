/*
 * Reacts to a group pick in Dlg_Setting by storing its code and requesting "getType" for it.
 * TypeListCallback then fills the type lists, and TypeListRunnable enables the button held here.
 */
package com.mellavex.examapp;

import android.view.View;
import android.widget.AdapterView;

import com.mellavex.models.KeyValueItem;
import com.rey.material.widget.Button;

class GroupSelectListener implements AdapterView.OnItemSelectedListener {

    final Dlg_Setting dialog;
    final Button button;

    GroupSelectListener(Dlg_Setting dialog, Button button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the "-1" placeholder, so choosing it sends no request. The spinner's
        // initial selection at position 0 also sends none.
        if (i != 0) {
            dialog.groupCode = dialog.groupItems.get(i);
            KeyValueItem prm = new KeyValueItem("GroupCode", dialog.groupCode);
            dialog.webService.request("getType", new KeyValueItem[]{prm}, false, false, new TypeListCallback(this), null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
