/*
 * Base AppCompat activity that reports each start and stop to the EasyTracker analytics instance,
 * so subclasses get screen tracking just by extending it.
 */
package com.mellavex.tools;

import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
}
