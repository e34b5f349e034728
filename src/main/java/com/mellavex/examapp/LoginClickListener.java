/*
 * Stores the "StudentKanoon" preference as true, then replaces Dlg_StudKanoon with Dlg_Login.
 * RegisterClickListener later sends this flag as IsKanoonStd.
 */
package com.mellavex.examapp;

import android.content.Intent;
import android.view.View;

import com.mellavex.tools.PreferenceStore;

class LoginClickListener implements View.OnClickListener {

    final Dlg_StudKanoon dialog;

    LoginClickListener(Dlg_StudKanoon dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PreferenceStore.putBoolean(dialog.context, "StudentKanoon", true);
        Intent intent = new Intent(dialog.context, Dlg_Login.class);

        dialog.startActivity(intent);
        dialog.finish();
    }

}
