/*
 * Fills a help list where each row shows a title, an icon and a body. The body is visible only
 * while that row's expanded flag is 1. Tapping a row runs a HelpRowToggle, which writes into the
 * same expanded array the adapter reads. Because of that, a row built again by getView keeps its
 * open or closed state.
 */
package com.mellavex.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mellavex.examapp.R;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.PersianText;

public class HelpAdapter extends BaseAdapter
{
	/**
	 * Parallel arrays indexed by row position. getCount uses bodies.length, so titles, iconIds and
	 * expanded must be at least that long.
	 */
	String[] titles;
	String[] bodies;
	int[] iconIds;
	int[] expanded; // 0 = close, 1 = open
	Typeface typeface;
	Activity activity;

	public HelpAdapter (String[] titles,
						String[] bodies,
						int[] iconIds,
						int[] expanded,
						Activity activity)
	{
		this.titles = titles;
		this.bodies = bodies;
		this.iconIds = iconIds;
		this.expanded = expanded;
		this.activity = activity;
		// Loaded once per adapter and used only for the body text. Titles use
		// AppConfig.getTypeface instead.
		typeface = Typeface.createFromAsset (activity.getAssets (),
				"font/BROYABD.TTF");
	}

	@Override
	public int getCount ()
	{
		return bodies.length;
	}

	@Override
	public Object getItem (int position)
	{
		// Rows are identified only by position. getItem gives null and getItemId gives 0 for every
		// row.
		return null;
	}

	@Override
	public long getItemId (int position)
	{
		return 0;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = activity.getLayoutInflater ();
		// A fresh row is inflated on every call and convertView is never reused, so each row gets
		// its own views and listener.
		View row = inflater.inflate (R.layout.help_row, null);

		TextView lbl = (TextView) row.findViewById (R.id.lbl);
		TextView txt = (TextView) row.findViewById (R.id.txt);
		ImageButton btn = (ImageButton) row.findViewById (R.id.btn);

		lbl.setTypeface (AppConfig.getTypeface (activity));
		txt.setTypeface (typeface);

		lbl.setText (PersianText.reshape (titles[position]));
		txt.setText (PersianText.reshape (bodies[position]));
		// Visibility is restored from the shared flag, so a rebuilt row matches its last toggle.
		if (expanded[position] == 1)
			txt.setVisibility (View.VISIBLE);
		else
			txt.setVisibility (View.GONE);

		btn.setImageResource (iconIds[position]);

		row.setOnClickListener (new HelpRowToggle (this, position, txt));

		row.setBackgroundDrawable (activity.getResources ().getDrawable (R.drawable.btn_search));

		return row;
	}
}
