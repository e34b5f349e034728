/*
 * Shows a two-button question built from str_kanoon. The no button goes to ShomaradeClickListener
 * and the yes button goes to LoginClickListener, both given this activity.
 */
package com.mellavex.examapp;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.mellavex.tools.AppConfig;
import com.mellavex.tools.NoTitleActivity;
import com.mellavex.tools.PersianText;
import com.rey.material.widget.Button;

public class Dlg_StudKanoon extends NoTitleActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_kanoon);
        // Assigned before the first reshapeResource and getTypeface calls that read it.
        context = this;
        TextView lblMessage=(TextView)findViewById(R.id.lbl_stud_kanoon);
        lblMessage.setText(PersianText.reshapeResource(context, R.string.str_kanoon));
        lblMessage.setTypeface(AppConfig.getTypeface(context));
        Button btn_no = (Button) findViewById(R.id.btn_no);
        btn_no.setText(PersianText.reshapeResource(context, R.string.str_No));
        btn_no.setTypeface(AppConfig.getTypeface(context));
        Button btn_yes = (Button) findViewById(R.id.btn_yes);
        btn_yes.setText(PersianText.reshapeResource(context, R.string.str_ok));
        btn_yes.setTypeface(AppConfig.getTypeface(context));
        btn_no.setOnClickListener(new ShomaradeClickListener(this));
        btn_yes.setOnClickListener(new LoginClickListener(this));
    }
}
