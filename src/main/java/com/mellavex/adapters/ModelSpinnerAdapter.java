/*
 * Spinner adapter over saved credential entries, showing each entry's login reshaped through
 * PersianText in the app typeface with grey text. The closed view has a white background;
 * drop-down rows hide the arrow and use the grey main background.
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
import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.PersianText;

import java.util.ArrayList;

public class ModelSpinnerAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements are cast to StoredCredentials when rows are built, so an element of
	 * any other type throws ClassCastException.
	 */
	ArrayList items;
	Activity activity;

	public ModelSpinnerAdapter(Activity activity, ArrayList _items) {
		items = _items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// A new row is inflated on each call and the recycled view is ignored.
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater.inflate(R.layout.ad_myspinner, null);
		TextView txtText = (TextView) row.findViewById(R.id.txtText);
		txtText.setText(PersianText.reshape(((StoredCredentials)items.get(arg0)).login));
		txtText.setTypeface(AppConfig.getTypeface(activity));
		txtText.setTextColor(activity.getResources().getColor(R.color.grey_text));
		txtText.setBackgroundResource(R.color.White);

		row.setBackgroundResource(R.color.White);

		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater.inflate(R.layout.ad_myspinner, null);
		TextView txtText = (TextView) row.findViewById(R.id.txtText);
		ImageView imgArrow = (ImageView) row.findViewById(R.id.imgArrow);
		// Drop-down entries hide the arrow shown by the closed spinner.
		imgArrow.setVisibility(View.GONE);
		txtText.setTextColor(activity.getResources().getColor(R.color.grey_text));
		txtText.setText(PersianText.reshape(((StoredCredentials)items.get(position)).login));
		txtText.setTypeface(AppConfig.getTypeface(activity));
		txtText.setBackgroundResource(R.color.MainBackGroud_Gray);
		row.setBackgroundResource(R.color.MainBackGroud_Gray);
		return row;

	}

}
