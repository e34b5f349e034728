/*
 * Runs on the UI thread after a KanoonRegister reply. It shows the reshaped YourR toast, stores
 * loginkey as true, and closes Dlg_shomarande.
 */
package com.mellavex.examapp;

import android.widget.Toast;

import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

class KanoonRegisterRunnable implements Runnable {

    final KanoonRegisterCallback parent;

    KanoonRegisterRunnable(KanoonRegisterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.dialog.context, PersianText.reshapeResource(parent.parent.dialog.context, R.string.YourR), Toast.LENGTH_SHORT).show();
        PreferenceStore.putBoolean(parent.parent.dialog.context, "loginkey", true);
        parent.parent.dialog.finish();
    }
}
