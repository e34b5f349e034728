/*
 * Runs the main screen: a ViewPager whose MainPagerAdapter is built from the launch extras, an
 * action bar with a custom caption and two tabs, a drawer of menu buttons wired to separate
 * listener classes, and a flash hint whose visibility comes from the loginkey and ShowFlag
 * preferences. The context field is set first in onCreate, and every later method reads it. A
 * RESULT_OK activity result rebuilds the pager from the returned extras. The back key opens an
 * exit dialog. handleUpdateResponse parses the server's version reply and opens Dlg_GetApkUpdate,
 * forced when the installed version is older than ForceAppVer.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFloat;
import com.gc.materialdesign.widgets.Dialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.mellavex.adapters.MyDownloadAdapter;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.BaseActivity;
import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;
import com.rey.material.widget.Button;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Act_Main extends BaseActivity {

	MainPagerAdapter pagerAdapter;
	ViewPager viewPager;
	LinearLayout menuLayout, lessonLayout;

	Spinner lessonSpinner;
	ListView examList;
	ArrayList lessons = new ArrayList();
	ArrayList examInfo = new ArrayList();
	Bundle extras;

	ImageView separatorImage, flashImage;
	ButtonFloat searchButton;
	DrawerLayout drawerLayout;
	TextView flashText;

	Context context;

	int[] menuTitles;
	ApiClient webService = new ApiClient(context);
	MyDownloadAdapter adapter = new MyDownloadAdapter();
	int downloadCount;
	final int examCode = 2975;
	final int lessonCode = 14766;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every helper below reads context to reshape strings, load
		// typefaces and read preferences.
		context = this;

		setContentView(R.layout.act_man);

		viewPager = (ViewPager) findViewById(R.id.pager);
		searchButton = (ButtonFloat) findViewById(R.id.btn_search);
		Drawable dr = getResources().getDrawable(R.drawable.ic_searchb);
		searchButton.setDrawableIcon(dr);
		flashImage = (ImageView) findViewById(R.id.img_flash);
		flashText = (TextView) findViewById(R.id.txt_fla);
		flashText.setText(PersianText.reshape(flashText.getText().toString()));
		Button btnSetting = (com.rey.material.widget.Button) findViewById(R.id.btn_setting);
		btnSetting.setText(PersianText.reshapeResource(context, R.string.str_setting));

		btnSetting.setTypeface(AppConfig.getTypeface(context));
		btnSetting.setOnClickListener(new SettingDialogOpener(this));

		// When the stored count is nonzero the download adapter is told its data changed.
		downloadCount = PreferenceStore.getInt(context, "Add_aownload");
		if (downloadCount != 0) {
			adapter.notifyDataSetChanged();
		}

		flashText.setTypeface(AppConfig.getTypeface(context));
		// LocalBroadcastManager delivers only inside this process, so only receivers registered
		// here with "TAG_REFRESH" react.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("TAG_REFRESH"));

		// The flash is shown only when loginkey is true and ShowFlag is false. Here a missing
		// loginkey counts as false, so it stays hidden.
		if (!PreferenceStore.getBoolean(context, "loginkey", false)) {
			flashText.setVisibility(View.GONE);
			flashImage.setVisibility(View.GONE);

		} else {
			if (PreferenceStore.getBoolean(context, "ShowFlag")) {
				flashText.setVisibility(View.GONE);
				flashImage.setVisibility(View.GONE);
			} else {
				flashText.setVisibility(View.VISIBLE);
				flashImage.setVisibility(View.VISIBLE);
			}
		}

		drawerLayout = (DrawerLayout) findViewById(R.id.DrawLayout);
		menuLayout = (LinearLayout) findViewById(R.id.LlayoutMenu);

		lessonSpinner = (Spinner) findViewById(R.id.spnLessonName);
		separatorImage = (ImageView) findViewById(R.id.imgSep);
		examList = (ListView) findViewById(R.id.lstExamQ);

		// Built before the pager so the tabs and custom caption exist when the pages appear.
		setupActionBar();
		extras = getIntent().getExtras();
		// Null when the launching intent has no "ArrExamInfo" extra.
		examInfo = (ArrayList) getIntent().getSerializableExtra("ArrExamInfo");
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), 10, extras);

		viewPager.setAdapter(pagerAdapter);

		Button btnProduct = (Button) findViewById(R.id.btn_mahsolat);
		Button btnLastUpdate = (Button) findViewById(R.id.btn_taghirat);
		Button btnShare = (Button) findViewById(R.id.btn_moarefi);
		Button btnCheckUpdate = (Button) findViewById(R.id.btn_beroz);
		Button btnAboutUs = (Button) findViewById(R.id.btnAboutUs);
		lessonLayout = (LinearLayout) findViewById(R.id.LlayoutLesson);

		btnAboutUs.setTypeface(AppConfig.getTypeface(context));
		btnCheckUpdate.setTypeface(AppConfig.getTypeface(context));
		btnProduct.setTypeface(AppConfig.getTypeface(context));
		btnLastUpdate.setTypeface(AppConfig.getTypeface(context));
		btnShare.setTypeface(AppConfig.getTypeface(context));

		btnAboutUs.setText(PersianText.reshapeResource(context, R.string.about_us));
		btnProduct.setText(PersianText.reshapeResource(context, R.string.str_mahsol));
		btnLastUpdate.setText(PersianText.reshapeResource(context, R.string.str_taghirat));
		btnShare.setText(PersianText.reshapeResource(context, R.string.str_moarefi));
		btnCheckUpdate.setText(PersianText.reshapeResource(context, R.string.str_Beroz));

		btnProduct.setOnClickListener(new OpenOtherProductListener(this));
		btnLastUpdate.setOnClickListener(new OpenLastChangeListener(this));
		btnShare.setOnClickListener(new ShareClickListener(this));
		btnCheckUpdate.setOnClickListener(new CheckUpdateClickListener(this));
		menuLayout.setOnClickListener(new EmptyClickListener(this));
		btnAboutUs.setOnClickListener(new OpenAboutListener(this));
		searchButton.setOnClickListener(new SettingClickListener(this));

		// The page-change listener is attached after this jump, so it is not called for this first
		// selection.
		viewPager.setCurrentItem(2);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK replaces the saved extras, rebuilds the adapter so the
		// pages see them, and moves to page 1. Other results change nothing.
		if (resultCode == Activity.RESULT_OK) {
			extras = data.getExtras();
			pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), 10, extras);
			viewPager.setAdapter(pagerAdapter);
			viewPager.getAdapter().notifyDataSetChanged();
			viewPager.setCurrentItem(1);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Puts the action bar in tab mode with a custom view whose caption uses the BROYABD font in
	 * bold and whose menu button toggles the drawer. It then adds one tab per entry in menuTitles
	 * and ends with the second tab selected.
	 */
	public void setupActionBar() {

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View customNavView = inflater.inflate(R.layout.actionbar_main,
				null);

		Typeface font = Typeface.createFromAsset(context.getAssets(),
				"font/BROYABD.TTF");

		((TextView) customNavView.findViewById(R.id.lblCaption)).setTypeface(
				font, Typeface.BOLD);
		((TextView) customNavView.findViewById(R.id.lblCaption))
				.setText(PersianText
						.reshape(getString(R.string.AboutUs_AppName)));

		ImageButton btnMenu=(ImageButton) customNavView.findViewById(R.id.btnMenu);
		
		btnMenu.setOnClickListener(new ToggleClickListener(this));

		// Tabs are only shown in tab navigation mode, so this precedes addTab.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
				R.color.Main_color)));
		getSupportActionBar().setStackedBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
				R.color.Main_color)));
		getSupportActionBar().setCustomView(customNavView);
		getSupportActionBar().show();

		menuTitles = new int[] { R.string.MyDownload, R.string.str_soalat };
		// Each tab shows a TextView with the reshaped title, bold font and grey colour; the same
		// TabChangeListener type handles every tab.
		for (int r : menuTitles) {
			TextView tabTitle = new TextView(context);
			tabTitle.setText(PersianText.reshapeResource(context, r));
			tabTitle.setTypeface(font, Typeface.BOLD);
			tabTitle.setTextColor(context.getResources().getColor(
					R.color.grey_text_actionBar));

			getSupportActionBar().addTab(getSupportActionBar().newTab().setCustomView(tabTitle)
					.setTabListener(new TabChangeListener(this)));
		}

		// Index 1 is the questions tab; when it is selected, its listener runs.
		getSupportActionBar().setSelectedNavigationItem(1);

	}

	@Override
	protected void onResume() {
		super.onResume();

		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("TAG_REFRESH"));

		showSearchButton();
		// Here a missing loginkey counts as true, unlike onCreate, so the flash shows when
		// ShowFlag is false.
		if (!PreferenceStore.getBoolean(context, "loginkey", true)) {
			flashText.setVisibility(View.GONE);
			flashImage.setVisibility(View.GONE);

		} else {
			if (PreferenceStore.getBoolean(context, "ShowFlag")) {
				flashText.setVisibility(View.GONE);
				flashImage.setVisibility(View.GONE);
			} else {
				flashText.setVisibility(View.VISIBLE);
				flashImage.setVisibility(View.VISIBLE);
			}
		}

	}

	private void showSearchButton() {
		if (searchButton != null) {
			searchButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * The cancel button is labelled "yes" and closes through CloseClickListener, while the accept
	 * button, labelled with the SaveComment text, runs RateAppClickListener.
	 */
	public void showExitDialog() {
		Dialog dialog = new Dialog(this, "", PersianText.reshapeResource(
				context, R.string.YouWantExit), AppConfig.getTypeface(context));
		dialog.setCancelButtonText(PersianText.reshapeResource(context, R.string.yes));

		dialog.setOnAcceptButtonClickListener(new RateAppClickListener(this));

		dialog.setOnCancelButtonClickListener(new CloseClickListener(this));

		dialog.setAcceptButtonText(PersianText.reshapeResource(context,
				R.string.SaveComment));

		dialog.show();

	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// Tells the pager adapter its data changed each time fragments resume, so pages rebuilt
		// from new extras refresh; the adapter set in onCreate must already exist.
		viewPager.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	/**
	 * Method to handle update response
	 * 
	 * @param response
	 */
	void handleUpdateResponse(SoapObject response) {
		// Property 0 holds a JSON array as text, and only its first object is read. A missing or
		// bad field other than Desc aborts before the dialog opens, but the loading task still
		// runs after the catch either way.
		Object versionInfo = response.getProperty(0);
		JSONArray array = null;

		try {
			String ver = "";
			String fileAddress = "";
			String versionDescription = "";
			JSONObject einfo;

			array = new JSONArray(versionInfo.toString());
			einfo = array.getJSONObject(0);

			ver = einfo.getString("VerNumber");
			// For example VerNumber "1.2" and ApkAddress "a.apk" give serverUrl +
			// "/AppUpdates/BookApp/1.2/a.apk".
			fileAddress = AppConfig.serverUrl + "/AppUpdates/BookApp/" + ver + "/"
					+ einfo.getString("ApkAddress");
			try {
				versionDescription = einfo.getString("Desc");
			} catch (Exception e) {
				// A missing Desc falls back to a fixed reshaped message instead of aborting.
				versionDescription = PersianText
						.reshape("نسخه جدید یافت شد");
			}

			PreferenceStore.getBoolean(context, ver
					+ "IgnorUpdateVerstionApp");
			/** open update dialog */

			Intent intent = new Intent(context,
					Dlg_GetApkUpdate.class);
			// ApkVer and ApkName both carry the version number.
			intent.putExtra("ApkVer", ver);
			intent.putExtra("ApkName", ver);
			intent.putExtra("ApkText", versionDescription);
			intent.putExtra("FileAdress", fileAddress);

			// Versions compare part by part as numbers, a missing part counting as 0, so "2.0" is
			// past "1.10". A non-numeric part throws, and the dialog is then skipped.
			String[] toUpdateVerCode = einfo.getString("ForceAppVer").split("\\.");
			String[] curVer = AppConfig.getAppVersion(context).split("\\.");
			// For installed "1.9" and ForceAppVer "1.10": 1 equals 1, then 9 against 10 gives a
			// negative result, so the update is forced.
			int compare = 0;
			for (int i = 0; compare == 0 && i < Math.max(curVer.length, toUpdateVerCode.length); i++)
				compare = Integer.compare(i < curVer.length ? Integer.parseInt(curVer[i]) : 0,
						i < toUpdateVerCode.length ? Integer.parseInt(toUpdateVerCode[i]) : 0);
			// Only an installed version strictly older than ForceAppVer forces the update; equal
			// or newer gives an optional one.
			if (compare < 0) {
				// Stop Application and app update
				intent.putExtra("StopRun", true);
				intent.putExtra("IsForce", true);

				// SupportTime is read and passed on only for forced updates, so a reply without it
				// fails only in this case.
				intent.putExtra("BreakTime", einfo.getString("SupportTime"));

			} else {
				intent.putExtra("StopRun", false);
				intent.putExtra("IsForce", false);

			}

			context.startActivity(intent);

		} catch (Exception e) {

		}
		((Activity) context).runOnUiThread(new DismissLoadingTask(this));
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
