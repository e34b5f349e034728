/*
 * Shows one text field and a button labelled with str_vorod; the click goes to
 * KanoonRegisterClickListener together with that field.
 */
package com.mellavex.examapp;

import android.content.Context;
import android.os.Bundle;

import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.NoTitleActivity;
import com.mellavex.tools.PersianText;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

public class Dlg_shomarande extends NoTitleActivity {

    Context context;
    ApiClient webService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the ApiClient on the next line receives this activity
        // instead of null.
        context = this;
        webService = new ApiClient(context);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dlg_shomarande);
        EditText txt_shomarande = (EditText) findViewById(R.id.txt_shomarande);
        txt_shomarande.setTypeface(AppConfig.getTypeface(context));
        Button btn_ok = (Button) findViewById(R.id.btn_sabt_shomarande);
        btn_ok.setText(PersianText.reshapeResource(context, R.string.str_vorod));
        btn_ok.setTypeface(AppConfig.getTypeface(context));
        btn_ok.setOnClickListener(new KanoonRegisterClickListener(this, txt_shomarande));
    }
}
