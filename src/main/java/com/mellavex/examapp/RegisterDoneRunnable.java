/*
 * Runs on the UI thread after a Register reply. It shows the reshaped YourR toast, stores loginkey
 * as true once more, and closes Dlg_Login.
 */
package com.mellavex.examapp;

import android.widget.Toast;

import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

class RegisterDoneRunnable implements Runnable {

    final RegisterCallback parent;

    RegisterDoneRunnable(RegisterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.owner.loginDialog.context, PersianText.reshapeResource(parent.owner.loginDialog.context, R.string.YourR), Toast.LENGTH_SHORT).show();
        PreferenceStore.putBoolean(parent.owner.loginDialog.context, "loginkey", true);
        parent.owner.loginDialog.finish();
    }
}
