package com.mellavex.examapp;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;
import com.rey.material.widget.EditText;

/**
 * Register button handler for the login dialog. It checks the inputs and sends one "Register"
 * call. RegisterCallback then closes the dialog.
 */
class RegisterClickListener implements View.OnClickListener {

    final Dlg_Login loginDialog;
    final EditText mobileField;
    final EditText cityField;
    final EditText stateField;
    final String[] masterNames;
    final Spinner masterSpinner;
    final int[] masterCodes;
    final ApiClient service;

    RegisterClickListener(Dlg_Login loginDialog, EditText mobileField, EditText cityField, EditText stateField, String[] masterNames, Spinner masterSpinner, int[] masterCodes, ApiClient service) {
        this.loginDialog = loginDialog;
        this.mobileField = mobileField;
        this.cityField = cityField;
        this.stateField = stateField;
        this.masterNames = masterNames;
        this.masterSpinner = masterSpinner;
        this.masterCodes = masterCodes;
        this.service = service;
    }

    @Override
    public void onClick(View view) {

        PreferenceStore.putBoolean(loginDialog.context, "loginkey", true);

        // The field names do not match their contents. str_Pass is read from cityField and sent as
        // cityName. str_Mail is read from stateField and sent as stateName.
        String str_Mobile = mobileField.getText().toString();
        String str_Pass = cityField.getText().toString();
        String str_Mail = stateField.getText().toString();
        // Both arrays are indexed by the same spinner position, so each must hold one entry per
        // spinner row. Index 0 is read here even though line 53 rejects it later.
        String str_Kind = masterNames[masterSpinner.getSelectedItemPosition()];
        int masterCode = masterCodes[masterSpinner.getSelectedItemPosition()];

        // LoginClickListener sets this flag to true and ShomaradeClickListener sets it to false.
        // It is sent as IsKanoonStd.
        Boolean aBoolean=PreferenceStore.getBoolean(loginDialog.context, "StudentKanoon");

        // Non-short-circuit | evaluates all three checks. If any field is empty or only
        // whitespace, the user sees a toast and nothing is sent.
        if (str_Pass.trim().equals("") | (str_Mail.trim().equals("") | str_Mobile.trim().equals(""))) {
            Toast.makeText(loginDialog.context, PersianText.convert(loginDialog.context, R.string.PleaseEnterNeededInfo), Toast.LENGTH_SHORT).show();
        } else {
            // The number passes if it starts with "09" or has at least 11 characters. For example,
            // both "0912" and "12345678901" pass.
            if (str_Mobile.startsWith("09") || str_Mobile.length() >= 11) {
                // Position 0 is the placeholder row.
                if (masterSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(loginDialog.context, PersianText.convert(loginDialog.context, R.string.PleasSelectCorrectLevel), Toast.LENGTH_SHORT).show();
                } else {
                    KeyValueItem prm1 = new KeyValueItem("Mob", str_Mobile);
                    KeyValueItem prm2 = new KeyValueItem("cityName", str_Pass);
                    KeyValueItem prm3 = new KeyValueItem("stateName", str_Mail);
                    KeyValueItem prm4 = new KeyValueItem("masterName", str_Kind);
                    KeyValueItem prm5 = new KeyValueItem("masterCode", masterCode);
                    KeyValueItem prm6 = new KeyValueItem("IsKanoonStd", aBoolean);

                    service.call("Register", new KeyValueItem[]{prm1, prm2, prm3, prm4, prm5, prm6}, false, false, new RegisterCallback(this));

                }
            } else {
                Toast.makeText(loginDialog.context, PersianText.convert(loginDialog.context, R.string.PleasEnterCorrectMob), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
