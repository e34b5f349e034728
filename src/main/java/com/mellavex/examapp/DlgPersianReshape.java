/*
 * Lets the user pick how Persian text is reshaped: the same message is shown raw, in second mode
 * and in third mode, and tapping a label saves that mode through saveReshapeIndex. The back key is
 * ignored, so the screen closes only after a choice.
 */
package com.mellavex.examapp;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.mellavex.tools.FontManager;
import com.mellavex.tools.NoTitleActivity;
import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

public class DlgPersianReshape extends NoTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dlg_persian_reshape);

		TextView lblP1 = (TextView) findViewById(R.id.lblP1);
		TextView lblP2 = (TextView) findViewById(R.id.lblP2);
		TextView lblP3 = (TextView) findViewById(R.id.lblP3);

		// lblP1 shows the raw text, lblP2 third mode and lblP3 second mode, and each label's
		// listener matches the mode it shows.
		String t = getString(R.string.reshapeMsg);
		lblP3.setText(PersianText.reshapeSecondMode(t));
		lblP2.setText(PersianText.reshapeThirdMode(t));
		lblP1.setText((t));

		lblP1.setOnClickListener(new ReshapeFirstModeListener(this));
		lblP2.setOnClickListener(new ReshapeThirdModeListener(this));
		lblP3.setOnClickListener(new ReshapeSecondModeListener(this));

		// Applied last, after all texts are set, to every view under the decor view.
		FontManager.applyTo(getWindow().getDecorView(), this);
	}

	@Override
	public void onBackPressed() {
	}

	/**
	 * Method to save selecteed reshape mode and close this activity.
	 * 
	 * @param index
	 *            selected index
	 */
	final void saveReshapeIndex(int index) {
		// The static field changes the mode for this process at once, and the "ReshapeIDx"
		// preference keeps it for later launches.
		PersianText.reshapeIndex = index;
		PreferenceStore.putInt(getApplicationContext(),
				"ReshapeIDx", PersianText.reshapeIndex);
		// RESULT_OK is what the caller receives when this screen finishes.
		setResult(RESULT_OK);
		finish();
	}
}
