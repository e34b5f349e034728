/*
 * Background thread that holds the splash screen for a while, then either starts the main screen
 * or asks the user for a reshape mode.
 */
package com.mellavex.examapp;

import android.util.Log;

import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

class SplashThread extends Thread {
    final Act_Splash splashActivity;

    SplashThread(Act_Splash splash) {
        this.splashActivity = splash;
    }

    @Override
    public void run() {
        try {
            // splashDelay is in seconds, and the long literal keeps the millisecond product in
            // long arithmetic. An interruption is logged and the thread carries on.
            Thread.sleep(Act_Splash.splashDelay * 1000L);
        } catch (Exception ex) {
            Log.e(Act_Splash.TAG, ex.getMessage());
        }

        int reshapeIndex = PreferenceStore.getInt(this.splashActivity.getApplicationContext(), "ReshapeIDx", -1);
        // A stored index of 0 or more is applied and the main screen is started from this thread;
        // for example, a stored 2 sets PersianText.reshapeIndex to 2. The -1 default means nothing
        // was saved, so the chooser is posted to the UI thread.
        if (reshapeIndex >= 0) {
            PersianText.reshapeIndex = reshapeIndex;
            this.splashActivity.startMainActivity();
        } else {
            this.splashActivity.runOnUiThread(new ReshapeLaunchRunnable(this));
        }
    }
}
