/*
 * Stores the "StudentKanoon" preference as false, then replaces Dlg_StudKanoon with
 * Dlg_shomarande. RegisterClickListener later sends this flag as IsKanoonStd.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;

import com.mellavex.tools.PreferenceStore;

class ShomaradeClickListener implements View.OnClickListener {

    final Dlg_StudKanoon dialog;

    ShomaradeClickListener(Dlg_StudKanoon dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PreferenceStore.putBoolean(dialog.context, "StudentKanoon", false);
        Intent intent = new Intent(dialog.context, Dlg_shomarande.class);

        dialog.startActivity(intent);
        dialog.finish();

    }

}
