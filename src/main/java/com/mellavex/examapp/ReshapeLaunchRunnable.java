/*
 * Posted to the UI thread by SplashThread when no reshape index is stored. It opens
 * DlgPersianReshape for a result tagged with the splash activity's requestCode, so the answer
 * comes back to Act_Splash.
 */
package com.mellavex.examapp;

import android.content.Intent;

class ReshapeLaunchRunnable implements Runnable {
    final SplashThread splashThread;

    ReshapeLaunchRunnable(SplashThread splash) {
        this.splashThread = splash;
    }

    @Override
    public void run() {
        this.splashThread.splashActivity.startActivityForResult(new Intent(this.splashThread.splashActivity.context, DlgPersianReshape.class), this.splashThread.splashActivity.requestCode);
    }
}
