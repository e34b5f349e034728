/*
 * Searches sample questions by lesson. With the "Extra" flag set, the spinner is filled with the
 * "ArrLesson" list from the intent, headed by a prompt entry; without it, the lesson row and
 * separator are hidden and the get-lesson button is shown. loadLessonNames asks the server for
 * lesson names with the group and exam-type codes from AppConfig and hands the reply to
 * LessonListParser.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.mellavex.adapters.ModelSpinnerAdapter;
import com.mellavex.models.KeyValueItem;
import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.BaseActivity;
import com.mellavex.tools.PersianText;
import com.rey.material.widget.Button;

import java.util.ArrayList;

public class Act_SearchNemoneSoal extends BaseActivity {

	ArrayList<StoredCredentials> lessons = new ArrayList<StoredCredentials>();
	LinearLayout lessonLayout;
	Spinner lessonSpinner;
	Button getLessonButton;
	ListView examList;
	ImageView separatorImage;

	Context context;
	final int lessonCode = 14766;
	ApiClient webService;

	int selectedPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		setContentView(R.layout.frg_nemonesoal);

		webService = new ApiClient(context);

		TextView lblLessonName = (TextView) findViewById(R.id.lblLessonName);
		lessonSpinner = (Spinner) findViewById(R.id.spnLessonName);
		examList = (ListView) findViewById(R.id.lstExamQ);

		lblLessonName.setTypeface(AppConfig.getTypeface(context));

		separatorImage = (ImageView) findViewById(R.id.imgSep);

		lblLessonName.setText(PersianText.reshapeResource(context, R.string.LeesonName));

		getLessonButton=(Button) findViewById(R.id.btnGetLesson);
		getLessonButton.setTypeface(AppConfig.getTypeface(context));
		getLessonButton.setText(PersianText.reshapeResource(context, R.string.GetLesson));
		getLessonButton.setOnClickListener(new SearchClickListener(this));
		lessonLayout = (LinearLayout) findViewById(R.id.LlayoutLesson);

		ArrayList listItems = new ArrayList();

		listItems.add(getString(R.string.SetProperty));
		listItems.add(getString(R.string.MyDownload));

		ArrayList icons = new ArrayList();

		icons.add(R.drawable.btn_set_property);
		icons.add(R.drawable.btn_download);

		final Bundle bundle = getIntent().getExtras();
		// A missing flag counts as false, which gives the button-only layout.
		Boolean isAdvance = bundle.getBoolean("Extra", false);
		if (isAdvance) {
			lessons = (ArrayList) bundle
					.getSerializable("ArrLesson");
			// Inserted at index 0 as the "select a lesson" prompt, so real lessons start at index
			// 1.
			StoredCredentials firstItem = new StoredCredentials();
			firstItem.token="0";
			firstItem.password="-1";
			firstItem.login=getString(R.string.PlzSelectLessonName);
			lessons.add(0, firstItem);
			ModelSpinnerAdapter adapter = new ModelSpinnerAdapter((Activity) context,
					lessons);
			lessonSpinner.setAdapter(adapter);
		} else {
			lessonLayout.setVisibility(View.GONE);
			separatorImage.setVisibility(View.GONE);
			getLessonButton.setVisibility(View.VISIBLE);

		}
		// Attached in both modes, including when the spinner has no adapter yet.
		lessonSpinner.setOnItemSelectedListener(new LessonSelectedListener(
				this));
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
	 * Method for load accept lesson for showing
	 */
	public void loadLessonNames() {
		webService.request(
				"getLessonName",
				new KeyValueItem[] {
						new KeyValueItem("GroupCode", AppConfig.getGroupCode(context)),
						new KeyValueItem("Type", AppConfig.getExamTypeCode(
								context)) }, false, false,
				new LessonListParser(this), null);
	}

}
