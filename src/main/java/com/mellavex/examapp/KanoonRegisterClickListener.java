/*
 * On click, sends the counter typed into Dlg_shomarande to the "KanoonRegister" service, and
 * KanoonRegisterCallback handles the reply.
 */
package com.mellavex.examapp;

import android.view.View;
import android.widget.Toast;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.PersianText;
import com.rey.material.widget.EditText;

class KanoonRegisterClickListener implements View.OnClickListener {

    final Dlg_shomarande dialog;
    final EditText input;

    KanoonRegisterClickListener(Dlg_shomarande dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String counter = input.getText().toString();

        // Text that is blank or only whitespace just shows the reshaped PleaseEnterNeededInfo
        // toast. Otherwise the untrimmed text is sent, so " 12 " goes exactly as typed.
        if (counter.trim().equals("")) {
            Toast.makeText(dialog.context, PersianText.reshapeResource(dialog.context, R.string.PleaseEnterNeededInfo),
                    Toast.LENGTH_SHORT).show();
        } else {
            KeyValueItem[] parameters = new KeyValueItem[]{
                    new KeyValueItem("Counter", counter),
            };

            dialog.webService.request("KanoonRegister", parameters, false, false, new KanoonRegisterCallback(this));
        }

    }

}
