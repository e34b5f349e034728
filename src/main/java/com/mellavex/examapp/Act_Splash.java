/*
 * Shows a full-screen splash and starts SplashThread. Any later RESULT_OK activity result opens
 * Act_Main and closes the splash.
 */
package com.mellavex.examapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.mellavex.tools.NoTitleActivity;

public class Act_Splash extends NoTitleActivity {
	static String TAG = Act_Splash.class.getName();
	static long splashDelay = 1L;
	final int requestCode = 1020;
	private ImageView splashImage;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// Requested after super.onCreate but before setContentView, which window features require.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.act_splash);

		new SplashThread(this).start();

		splashImage = (ImageView) findViewById(R.id.imgSplash);

		registerForContextMenu(splashImage);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored, so any activity returning RESULT_OK leads to the main
		// screen.
		if (resultCode == RESULT_OK)
			startMainActivity();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Finishing removes the splash from the back stack, so Back on the main screen does not return
	 * here.
	 */
	final void startMainActivity() {
		Intent intent = new Intent(this, Act_Main.class);
		startActivity(intent);
		finish();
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
