/*
 * Shows a login gate: a reshaped label and a login button handled by LoginCheckClickListener. The
 * back key does nothing, and on each resume the screen closes itself once the loginkey preference
 * is true.
 */
package com.mellavex.examapp;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mellavex.tools.AppConfig;
import com.mellavex.tools.NoTitleActivity;
import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

public class Act_Pre_Main extends NoTitleActivity {
	Context context;
	ImageButton loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.act_pre_main);

		TextView txtShow = (TextView) findViewById(R.id.txt_showplace);

		txtShow.setText(PersianText.reshapeResource(context, R.string.str_showplace));

		txtShow.setTypeface(AppConfig.getTypeface(context));

		loginButton = (ImageButton) findViewById(R.id.btn_login);

		loginButton.setOnClickListener(new LoginCheckClickListener(this));

	}

	private void finishIfLoggedIn() {
		// Acts only after onCreate has set the button.
		if (loginButton != null) {
			if (PreferenceStore.getBoolean(context, "loginkey"))
				finish();
		}

	}

	/**
	 * An empty body ignores the back key, so the screen can only be left by logging in.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onResume() {
		// Checked before super.onResume so a logged-in user leaves without the screen being
		// resumed.
		finishIfLoggedIn();
		super.onResume();
	}

}
