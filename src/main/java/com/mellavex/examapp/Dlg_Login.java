/*
 * Collects a mobile number, the txtOstan and txtshahr texts and a group choice, then hands them
 * all to RegisterClickListener on the login button. The spinner shows six reshaped group labels
 * with the PlzSelect prompt first. A parallel int array of six codes lines up with those labels by
 * position. The ApiClient built after context is set is the one passed to the listener.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavex.adapters.StringSpinnerAdapter;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.NoTitleActivity;
import com.mellavex.tools.PersianText;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

public class Dlg_Login extends NoTitleActivity {
    Context context;
    ApiClient webService = new ApiClient(context);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = this;
        // Built once context holds this activity; this client, not the field, goes to
        // RegisterClickListener.
        ApiClient web = new ApiClient(context);

        setContentView(R.layout.dlg_login);
        // Spinner labels; index 0 is the PlzSelect prompt and the five groups follow.
        String[] Groups={PersianText.reshapeResource(context,R.string.PlzSelect),PersianText.reshapeResource(context,R.string.str_ebtedayy),PersianText.reshapeResource(context,R.string.str_dabirestan),PersianText.reshapeResource(context,R.string.str_honarestan),PersianText.reshapeResource(context,R.string.str_motovasete),
                PersianText.reshapeResource(context,R.string.str_konkor)};
        TextView lblTitel = (TextView) findViewById(R.id.lbl_Register_Title);
        Button btnVerification = (Button) findViewById(R.id.btn_loginapp);
        EditText txtMobil = (EditText) findViewById(R.id.txt_register_mobil);
        EditText txtOstan = (EditText) findViewById(R.id.txt_ostan);
        EditText txtshahr = (EditText) findViewById(R.id.txt_shahr);
        Spinner cmbGroup = (Spinner)findViewById(R.id.spn_Register_group);
        txtMobil.setTypeface(AppConfig.getTypeface(context));
        txtOstan.setTypeface(AppConfig.getTypeface(context));
        txtshahr.setTypeface(AppConfig.getTypeface(context));
        btnVerification.setTypeface(AppConfig.getTypeface(context));
        lblTitel.setTypeface(AppConfig.getTypeface(context));
        btnVerification.setTypeface(AppConfig.getTypeface(context));
        lblTitel.setText(PersianText.reshapeResource(context, R.string.PleaseEnterNeededInfo));
        txtMobil.setHint(PersianText.reshapeResource(context, R.string.str_mobil));
        cmbGroup.setAdapter(new StringSpinnerAdapter((Activity) context,Groups));
        // Codes match labels by index: position 0 (the prompt) is -1, position 1 (str_ebtedayy) is
        // 5, position 2 (str_dabirestan) is 2, and position 5 (str_konkor) is 1.
        btnVerification.setOnClickListener(new RegisterClickListener(this, txtMobil, txtshahr, txtOstan, Groups, cmbGroup, new int[]{-1,5,2,4,3, 1}, web));
    }
}
