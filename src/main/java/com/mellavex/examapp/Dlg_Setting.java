/*
 * Dialog for choosing a master item and then a group. onCreate sends getMainCode with no
 * parameters, handing this activity to MainListCallback. It seeds index 0 of masterCodes and
 * masterItems with the "-1" and PlzSelect pair, and binds masterItems to spnMaster through a
 * ColoredSpinnerAdapter given R.color.White. A choice in spnMaster goes to MainSelectListener
 * along with spnGroup and its layout, and a group choice goes to GroupSelectListener with the
 * still-disabled OK button. The list fields are package-private, within reach of those classes.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.mellavex.adapters.ColoredSpinnerAdapter;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.NoTitleActivity;
import com.mellavex.tools.PersianText;
import com.rey.material.widget.Button;

import java.util.ArrayList;

public class Dlg_Setting extends NoTitleActivity {
     Context context;
     String masterCode;
     String groupCode;
    ArrayList masterItems = new ArrayList();
    ArrayList<String> masterCodes = new ArrayList<String>();
    ArrayList<String> groupItems = new ArrayList<String>();
    final ArrayList typeNames = new ArrayList();
    ArrayList typeCodes = new ArrayList();
    ApiClient webService;
    boolean openMain;    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        webService=new ApiClient(context);
        // Requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_setting);
        TextView lblMaster= (TextView) findViewById(R.id.lblMaster);
        TextView lblGroup= (TextView) findViewById(R.id.lblGroup);
        Spinner spnMaster=(Spinner) findViewById(R.id.spnMaster);
        Spinner spnGroup=(Spinner) findViewById(R.id.spnGroup);
        Button btnOk= (Button) findViewById(R.id.btnOk);
        Button btnCancel= (Button) findViewById(R.id.btnCancel);
        // Disabled at start; the button is handed to GroupSelectListener below.
        btnOk.setEnabled(false);
        LinearLayout LlayoutGroup=(LinearLayout)findViewById(R.id.LlayoutGroup);
        LinearLayout LlayoutExamType=(LinearLayout)findViewById(R.id.LlayoutExamType);

        // request master items from the web service
        webService.request("getMainCode", null, false, false, new MainListCallback(this), null);
        // The prompt pair sits at index 0 of both lists, so master codes and names line up by
        // position from there on.
        masterCodes.add(0, "-1");
        masterItems.add(0, getString(R.string.PlzSelect));
        // Defaults to true when the launching Intent lacks OpenMain.
        openMain = getIntent().getBooleanExtra("OpenMain", true);
        // set fonts
        lblGroup.setTypeface(AppConfig.getTypeface(context));
        lblMaster.setTypeface(AppConfig.getTypeface(context));
        btnOk.setTypeface(AppConfig.getTypeface(context));
        btnCancel.setTypeface(AppConfig.getTypeface(context));       

        // set persian text
        lblMaster.setText(PersianText.reshapeResource(context, R.string.Master));
        lblGroup.setText(PersianText.reshapeResource(context, R.string.Group));
        btnCancel.setText(PersianText.reshapeResource(context, R.string.cancel));
        btnOk.setText(PersianText.reshapeResource(context, R.string.ok));

        // The adapter wraps masterItems itself, which already holds the prompt at index 0.
        spnMaster.setAdapter(new ColoredSpinnerAdapter((Activity) context, masterItems, R.color.White));
        // change master event
        spnMaster.setOnItemSelectedListener(new MainSelectListener(this, spnGroup, LlayoutGroup));
        // The group listener gets btnOk along with this activity.
        spnGroup.setOnItemSelectedListener(new GroupSelectListener( this, btnOk));
        // button click events
        btnCancel.setOnClickListener(new CancelSettingClickListener(this));
        btnOk.setOnClickListener(new SaveSettingClickListener(this));
    }
    @Override
    public void onStart() {
        super.onStart();
        // Analytics start here is paired with activityStop in onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
