/*
 * Spinner adapter over a fixed string array, each entry reshaped through PersianText and shown in
 * the app typeface with grey text. Unlike the other spinner adapters here, it sets no background,
 * so rows keep the ad_myspinner layout's own; drop-down rows hide the arrow.
 */
package com.mellavex.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavex.examapp.R;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.PersianText;

public class StringSpinnerAdapter extends BaseAdapter {

	String[] items;
	Activity activity;

	public StringSpinnerAdapter(Activity activity, String[] _items) {
		items = _items;
		this.activity =activity;
	}

	@Override
	public int getCount() {
		// Returns the length of the array given to the constructor; a null array throws
		// NullPointerException here.
		return items.length;
	}

	@Override
	public Object getItem(int arg0) {
		return items[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// Each call inflates a new row and ignores the recycled view.
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater.inflate(R.layout.ad_myspinner, null);
		TextView txtText = (TextView) row.findViewById(R.id.txtText);
		txtText.setText(PersianText.reshape(items[arg0]));
		txtText.setTypeface(AppConfig.getTypeface(activity));
		txtText.setTextColor(activity.getResources().getColor(R.color.grey_text));
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater.inflate(R.layout.ad_myspinner, null);
		TextView txtText = (TextView) row.findViewById(R.id.txtText);
		ImageView imgArrow =(ImageView)row.findViewById(R.id.imgArrow);
		// The arrow belongs only to the closed spinner.
		imgArrow.setVisibility(View.GONE);
		txtText.setTextColor(activity.getResources().getColor(R.color.grey_text));
		txtText.setText(PersianText.reshape(items[position]));
		txtText.setTypeface(AppConfig.getTypeface(activity));
		return row;

	}
	

}
