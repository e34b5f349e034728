package com.mellavex.examapp;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.mellavex.tools.AppConfig;
import com.mellavex.tools.BaseActivity;
import com.mellavex.tools.PersianText;
import com.mellavex.tools.customTypefaceSpan;

public class ActAboutUs extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		// The B Yekan font is loaded from assets for the app-name label, and the title font file
		// named in AppConfig is loaded for the company label.
		Typeface tfYkan = Typeface.createFromAsset(
                getAssets(), "font/BYekan.ttf");
		String title=PersianText.reshapeResource(this, R.string.about_us);
		title=PersianText.reshape(title);
		setTitle(title);
		Typeface fontTitle = Typeface.createFromAsset(getAssets(),"font/"+AppConfig.titleFontFile);
		TextView lblAppName=(TextView)findViewById(R.id.lblApplicationName);
		TextView lblAppVer=(TextView)findViewById(R.id.lblAppVersion);
		TextView lblCopyRight=(TextView)findViewById(R.id.txtCopyRight);
		TextView lblCompanyName=(TextView)findViewById(R.id.lblCompanyName);
		TextView lblCompanyUrl2=(TextView)findViewById(R.id.lblCompanyWebAddress2);
		String ver=AppConfig.getAppVersion(this);
		
		SpannableStringBuilder str = createStyledText(ver, this);
		// Concatenating with "Ver " turns the builder into a plain String, so the label gets the
		// characters but not the span; a null result would print as "Ver null".
		lblAppVer.setText("Ver " + str);
		lblAppName.setText(PersianText.reshapeResource(this,R.string.AboutUs_AppName));
		lblCompanyName.setText(PersianText.reshapeResource(this, R.string.AboutUs_Ghalamchi));
        lblCopyRight.setText(PersianText.reshapeResource(this, R.string.AboutUs_CopyRightText));
        lblAppName.setTypeface(tfYkan);
        lblCompanyName.setTypeface(fontTitle);
        lblCopyRight.setTypeface(AppConfig.getTypeface(this));
        lblCompanyUrl2.setText("www.publisher.example");
	}
	
	/**
	 * Returns null when activity is null or when reshaping or span creation throws. The span runs
	 * from 0 to the full length with INCLUSIVE_INCLUSIVE, so text later inserted at either end
	 * also takes the typeface.
	 */
	public static SpannableStringBuilder createStyledText(String inputText, Activity activity) 
	  {
		  SpannableStringBuilder ssb=null;
		try {
			if(activity!=null)
			{
			     SpannableStringBuilder styled = new SpannableStringBuilder(
						PersianText.reshape( inputText));
			     customTypefaceSpan typeface = 
			                      new customTypefaceSpan("",
			                    		  AppConfig.getTypeface(activity));
			    styled.setSpan(typeface, 0, styled.length(),
			                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			    ssb = styled;
			}
		} catch (Exception e) {
			// a failed styling yields null
		}
		
		  return ssb;
		  }

}
