/*
 * Reacts to a type pick in Dlg_SetMasterGroup by requesting "getLessonName" for the dialog's group
 * and the chosen type. LessonListCallback and LessonListRunnable then refill namedarsSpinner and
 * make the layout held here visible.
 */
package com.mellavex.examapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.mellavex.models.KeyValueItem;

class MasterGroupSelectListener implements AdapterView.OnItemSelectedListener {

    final Dlg_SetMasterGroup dialog;
    final Spinner spinner;
    final LinearLayout layout;

    MasterGroupSelectListener(Dlg_SetMasterGroup dialog, Spinner spinner, LinearLayout layout) {
        this.dialog = dialog;
        this.spinner = spinner;
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the "-1" placeholder added by MasterTypeCallback, so picking it, including
        // the initial selection, sends no request.
        if (i != 0) {
            // Depends on typeCodes being aligned with the spinner rows, with the placeholder at
            // index 0.
            String typeCode = dialog.typeCodes.get(spinner.getSelectedItemPosition()) ;
            // groupCode is read from the dialog and not chosen here, so each request pairs the
            // dialog's current group with the type just picked.
            KeyValueItem param1 = new KeyValueItem("GroupCode", dialog.groupCode);
            KeyValueItem param2 = new KeyValueItem("Type", typeCode);

            dialog.webService.request("getLessonName", new KeyValueItem[]{param1, param2}, false, false, new LessonListCallback(this), null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
