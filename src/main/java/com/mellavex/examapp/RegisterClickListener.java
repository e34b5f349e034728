/*
 * Checks the Dlg_Login registration form on click. When the checks pass, it sends the mobile
 * number, city, state, chosen master name and code, and the StudentKanoon flag to the "Register"
 * service. The checks run in order: the three text fields must be non-blank, then the mobile
 * number must pass its format test, then the spinner must be off its first row. Each failure shows
 * its own reshaped toast and sends nothing. RegisterCallback and RegisterDoneRunnable handle the
 * reply.
 */
package com.mellavex.examapp;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;
import com.rey.material.widget.EditText;

class RegisterClickListener implements View.OnClickListener {

    final Dlg_Login loginDialog;
    final EditText mobileField;
    final EditText cityField;
    final EditText stateField;
    final String[] masterNames;
    final Spinner masterSpinner;
    /**
     * Indexed by the same spinner position as masterNames. The code at position 0 is never sent,
     * because the check below rejects that position.
     */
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

        // loginkey is stored as true on every click, before any check runs, whether or not a
        // request follows.
        PreferenceStore.putBoolean(loginDialog.context, "loginkey", true);

        String mobile = mobileField.getText().toString();
        String cityName = cityField.getText().toString();
        String stateName = stateField.getText().toString();
        // Both arrays are indexed by the same spinner position, so each must hold one entry per
        // spinner row. Index 0 is read here even though the check below rejects it.
        String masterName = masterNames[masterSpinner.getSelectedItemPosition()];
        int masterCode = masterCodes[masterSpinner.getSelectedItemPosition()];

        // Passed unchanged as IsKanoonStd. LoginClickListener sets it to true and
        // ShomaradeClickListener sets it to false.
        Boolean isKanoonStudent=PreferenceStore.getBoolean(loginDialog.context, "StudentKanoon");

        // The non-short-circuit | evaluates all three trims. A field that holds only whitespace
        // counts as empty, so a city of "  " fails here.
        if (cityName.trim().equals("") | (stateName.trim().equals("") | mobile.trim().equals(""))) {
            Toast.makeText(loginDialog.context, PersianText.reshapeResource(loginDialog.context, R.string.PleaseEnterNeededInfo), Toast.LENGTH_SHORT).show();
        } else {
            // Either condition is enough: "0912" passes on its prefix even though it is short, and
            // any text of 11 or more characters passes whatever it starts with.
            if (mobile.startsWith("09") || mobile.length() >= 11) {
                if (masterSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(loginDialog.context, PersianText.reshapeResource(loginDialog.context, R.string.PleasSelectCorrectLevel), Toast.LENGTH_SHORT).show();
                } else {
                    KeyValueItem prm1 = new KeyValueItem("Mob", mobile);
                    KeyValueItem prm2 = new KeyValueItem("cityName", cityName);
                    KeyValueItem prm3 = new KeyValueItem("stateName", stateName);
                    KeyValueItem prm4 = new KeyValueItem("masterName", masterName);
                    // masterCode is passed as an int, while the other form values are passed as
                    // strings.
                    KeyValueItem prm5 = new KeyValueItem("masterCode", masterCode);
                    KeyValueItem prm6 = new KeyValueItem("IsKanoonStd", isKanoonStudent);

                    service.request("Register", new KeyValueItem[]{prm1, prm2, prm3, prm4, prm5, prm6}, false, false, new RegisterCallback(this));

                }
            } else {
                Toast.makeText(loginDialog.context, PersianText.reshapeResource(loginDialog.context, R.string.PleasEnterCorrectMob), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
