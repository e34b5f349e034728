/*
 * Builds a dialog with an exam-type spinner and a lesson spinner for the group code read from
 * AppConfig. onCreate sends getType with that GroupCode and hands spnExamType to
 * MasterTypeCallback. It then wires the type spinner to MasterGroupSelectListener, the lesson
 * spinner to LessonSelectListener, and the OK and cancel buttons to their listeners. The list
 * fields are package-private, within reach of those listener and callback classes, which all
 * receive this activity. OK starts disabled and is passed to LessonSelectListener.
 */
package com.mellavex.examapp;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.mellavex.models.KeyValueItem;
import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.DatabaseHelper;
import com.mellavex.tools.NoTitleActivity;
import com.mellavex.tools.PersianText;
import com.rey.material.widget.Button;

import java.util.ArrayList;

public class Dlg_SetMasterGroup extends NoTitleActivity {
    Context context;
    String masterCode;
    String groupCode;
    Spinner namedarsSpinner;
    ArrayList displayItems = new ArrayList();
    ArrayList masterNames = new ArrayList();
    ArrayList masterCodes = new ArrayList();
    ArrayList lessonNames = new ArrayList();
    ArrayList<String> typeCodes = new ArrayList<String>();
    final ArrayList examTypeItems = new ArrayList();
    /**
     * These references are final, so any code holding this activity always sees the same list
     * objects.
     */
    final ArrayList<StoredCredentials> lessons = new ArrayList<StoredCredentials>();
    ApiClient webService;
    boolean openMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        webService=new ApiClient(context);
        new DatabaseHelper(AppConfig.appDataDir, "DBNAME");
        // Comes after super.onCreate but still before setContentView, which is the call Android
        // checks the order against.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_set_option);

        TextView lblExamType= (TextView) findViewById(R.id.lblExamType);
        namedarsSpinner= (Spinner) findViewById(R.id.spn_namedars);
        TextView lbl_namdars =(TextView)findViewById(R.id.lbl_namedars);
        lbl_namdars.setText(PersianText.reshapeResource(context, R.string.str_lesson_name));
        lbl_namdars.setTypeface(AppConfig.getTypeface(context));
        Spinner spnExamType=(Spinner) findViewById(R.id.spnExamType);
        Button btnOk= (Button) findViewById(R.id.btnOk);
        Button btnCancel= (Button) findViewById(R.id.btnCancel);
        // Disabled at start; the button is handed to LessonSelectListener below.
        btnOk.setEnabled(false);

        LinearLayout LlayoutExamType=(LinearLayout)findViewById(R.id.LlayoutExamType);
        LinearLayout lin_namdars=(LinearLayout)findViewById(R.id.lin_namedars);

        // Index 0 of masterCodes and displayItems is a placeholder pair, code "-1" with the
        // PlzSelect text, so real entries start at index 1.
        masterCodes.add(0, "-1");
        displayItems.add(0, getString(R.string.PlzSelect));
        // Defaults to true when the launching Intent lacks OpenMain.
        openMain = getIntent().getBooleanExtra("OpenMain", true);
        // set fonts
        lblExamType.setTypeface(AppConfig.getTypeface(context));
        btnOk.setTypeface(AppConfig.getTypeface(context));
        btnCancel.setTypeface(AppConfig.getTypeface(context));

        // set persian text
        lblExamType.setText(PersianText.reshapeResource(context, R.string.ExamType));
        btnCancel.setText(PersianText.reshapeResource(context, R.string.cancel));
        btnOk.setText(PersianText.reshapeResource(context, R.string.ok));
        // read last used group code

        groupCode = AppConfig.getGroupCode(context);
        // Sends getType with a single parameter, GroupCode; MasterTypeCallback receives
        // spnExamType along with this activity.
        webService.request("getType", new KeyValueItem[]{new KeyValueItem("GroupCode",groupCode)}, false, false, new MasterTypeCallback(this, spnExamType), null);
        // The type listener also gets lin_namdars, the layout that holds the lesson row.
        spnExamType.setOnItemSelectedListener(new MasterGroupSelectListener(this, spnExamType, lin_namdars));
        namedarsSpinner.setOnItemSelectedListener(new LessonSelectListener(this, btnOk));
        // button click events
        btnCancel.setOnClickListener(new CancelClickListener(this));
        // The save listener receives spnExamType so it can read the chosen type position.
        btnOk.setOnClickListener(new SaveSettingsClickListener(this,spnExamType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
