/*
 * Shows the update-available dialog. onCreate reads the version, notes, download address and force
 * flags from the launching Intent into static fields, labels the views in Persian with the app
 * fonts, and starts a background ApkSizeFetcher that fills txtApkSize through fetchApkSizeMb. The
 * statics are shared with that fetcher, which reads fileAddress directly rather than receiving it.
 * Under a forced update with a reminder time the cancel button is hidden. The back key is always
 * ignored, and the install button hands fileAddress to FileDownloader.
 */
package com.mellavex.examapp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.FileDownloader;
import com.mellavex.tools.NoTitleActivity;
import com.mellavex.tools.PersianText;
import com.rey.material.widget.Button;

import java.net.URL;
import java.net.URLConnection;

public class Dlg_GetApkUpdate extends NoTitleActivity implements View.OnClickListener {
    Context context;
    /**
     * Static, so these values persist across instances; onCreate resets stopRun and replaces the
     * rest only when the Intent carries extras.
     */
    public static boolean stopRun = false;
    public static boolean forceUpdate = false;
    public static String fileAddress = "";
    public static String apkVersion = "";
    public static String apkText = "";
    /**
     * Reminder time from the BreakTime extra; it stays empty when the update is optional or that
     * extra can't be read.
     */
    String breakTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // Loaded before super.onCreate from the bold font asset; it is applied at the end of
        // onCreate, so it overrides the AppConfig typeface on five views.
        Typeface mFontEn = Typeface.createFromAsset(context.getAssets(), "font/" + AppConfig.boldFontFile);
        super.onCreate(savedInstanceState);
        // fade in anim
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

        // Must come before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.get_updata_ver_dialog);
        stopRun = false;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            apkVersion = extras.getString("ApkVer");
            apkText = extras.getString("ApkText");
            fileAddress = extras.getString("FileAdress");
            forceUpdate = extras.getBoolean("IsForce");
            stopRun = extras.getBoolean("StopRun");
        }

        if (forceUpdate) {
            try {
                // getStringExtra returns null when BreakTime is absent, so the equals call below
                // throws and the catch leaves breakTime empty.
                breakTime = this.getIntent().getStringExtra("BreakTime");
                // With BreakTime "3", the two reminder strings wrap it and the line is appended to
                // apkText; "0" or the text "null" adds nothing.
                if (!breakTime.equals("null") && !breakTime.equals("0")) {
                    apkText += "\n" + getString(R.string.AppRemindingTime1) + breakTime + getString(R.string.AppRemindingTime2);
                }
            } catch (Exception err) {
                breakTime = "";
            }
        }

        TextView lblVerName = (TextView) findViewById(R.id.lblVerName);
        TextView lblTitle = (TextView) findViewById(R.id.lblTitle);
        TextView lblVerNumber = (TextView) findViewById(R.id.lblVerNumber);
        TextView lblNTF_Text = (TextView) findViewById(R.id.lblNTF_Text);
        TextView lblApkSize = (TextView) findViewById(R.id.lblApkSize);
        TextView lblApkMegabyte = (TextView) findViewById(R.id.lblApkMegabyte);
        TextView txtApkSize = (TextView) findViewById(R.id.txtApkSize);
        Button btnOpenApp = (Button) findViewById(R.id.btnOpenApp);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);

        lblApkMegabyte.setTypeface(AppConfig.getTypeface(context));
        txtApkSize.setTypeface(AppConfig.getTypeface(context));
        lblApkSize.setTypeface(AppConfig.getTypeface(context));
        lblVerName.setTypeface(AppConfig.getTypeface(context));
        lblTitle.setTypeface(AppConfig.getTypeface(context));
        lblNTF_Text.setTypeface(AppConfig.getTypeface(context));
        lblVerNumber.setTypeface(AppConfig.getTypeface(context));
        btnOpenApp.setTypeface(AppConfig.getTypeface(context));
        btnCancel.setTypeface(AppConfig.getTypeface(context));

        lblApkMegabyte.setText(PersianText.reshape("\u0645\u06af\u0627\u0628\u0627\u06cc\u062a"));
        lblApkSize.setText(PersianText.reshape("\u062d\u062c\u0645 \u0628\u0631\u0646\u0627\u0645\u0647"));
        lblVerName.setText(PersianText.reshape("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f"));
        lblTitle.setText(PersianText.reshape("\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0628\u0631\u0646\u0627\u0645\u0647"));
        lblVerNumber.setText(PersianText.reshape(apkVersion));
        lblNTF_Text.setText(PersianText.reshape(apkText));
        btnOpenApp.setText(PersianText.reshape("\u0646\u0635\u0628"));
        btnCancel.setText(PersianText.reshape("\u0628\u0639\u062f\u0627"));

        // Set after the AppConfig typeface above, so these five views end up in mFontEn.
        lblTitle.setTypeface(mFontEn);
        lblVerNumber.setTypeface(mFontEn);
        lblNTF_Text.setTypeface(mFontEn);
        btnOpenApp.setTypeface(mFontEn);
        btnCancel.setTypeface(mFontEn);
        // Evaluates as forceUpdate && (both checks). For example, forced with "3" hides cancel and
        // forced with "0" keeps it; an empty breakTime left by the catch also hides it.
        if(forceUpdate && !breakTime.equals("null") & !breakTime.equals("0")) {
            btnCancel.setVisibility(View.GONE);
        }
        // The size lookup does network I/O, so it runs on its own thread; ApkSizeFetcher posts the
        // result back to the UI thread.
        Thread t = new Thread(new ApkSizeFetcher(this , txtApkSize));
        t.start();
        btnCancel.setOnClickListener(this);
        btnOpenApp.setOnClickListener(this);
    }

    /**
     * Empty override, so back presses never close this dialog; btnCancel's finish() is the exit it
     * offers.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Reports the touch as consumed only when the update is optional; under forceUpdate it returns
     * false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !forceUpdate;
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Opens a connection to fileUrl and converts the reported byte length to megabytes by dividing
     * by 1048576, e.g. 5242880 bytes gives 5.0. Any exception returns 0, and an unreported length
     * of -1 gives a tiny negative value. It is called from ApkSizeFetcher's worker thread.
     */
    public double fetchApkSizeMb(String fileUrl){
        double megabytes = 0;
        try {
            URL url = new URL(fileUrl);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();

            // might be -1: server did not report the length
            int fileLength = urlConnection.getContentLength();
            megabytes = fileLength / (1024.0 * 1024);
        } catch (Exception e) {

        }
        return megabytes;
    }

    @Override
    public void onClick(View view) {
        // Counted on every click, cancel included, before dispatching on the view id.
        AppConfig.incrementRequestCount();

        switch (view.getId())
        {
            case R.id.btnOpenApp:
                // Saves under AppConfig.apkDir with a name made of AppConfig.appName followed by
                // apkVersion.
                FileDownloader updateDownloader = new FileDownloader(fileAddress, context, AppConfig.apkDir, AppConfig.appName + apkVersion, true, false);
                updateDownloader.startDownload();
                break;
            case R.id.btnCancel:
                finish();
                break;
            default:
                break;
        }

    }
}
