/*
 * Spinner adapter over a list of strings, each reshaped through PersianText and shown in the app
 * typeface with grey text. The closed view uses the caller's background resource; drop-down rows
 * hide the arrow and use the grey main background.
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

import java.util.ArrayList;

public class ColoredSpinnerAdapter extends BaseAdapter {

    /**
     * Raw list: getView and getDropDownView cast each element to String, so an element of any
     * other type throws ClassCastException.
     */
    ArrayList items;
    Activity activity;
    int backgroundRes = R.color.White;

    /**
     * backgroundRes is a resource id that getView applies with setBackgroundResource to both the
     * row and its text.
     */
    public ColoredSpinnerAdapter(Activity activity, ArrayList _items, int backgroundRes) {
        items = _items;
        this.activity = activity;
        this.backgroundRes = backgroundRes;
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
        // A fresh row is inflated on every call and the recycled view is ignored, so each row
        // starts from the layout's defaults.
        LayoutInflater inflater = activity.getLayoutInflater();
        View row = inflater.inflate(R.layout.ad_myspinner, null);
        TextView txtText = (TextView) row.findViewById(R.id.txtText);
        txtText.setText(PersianText.reshape((String) items.get(arg0)));
        txtText.setTypeface(AppConfig.getTypeface(activity));
        txtText.setTextColor(activity.getResources().getColor(R.color.grey_text));
        txtText.setBackgroundResource(backgroundRes);

        row.setBackgroundResource(backgroundRes);

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View row = inflater.inflate(R.layout.ad_myspinner, null);
        TextView txtText = (TextView) row.findViewById(R.id.txtText);
        ImageView imgArrow = (ImageView) row.findViewById(R.id.imgArrow);
        // Drop-down entries hide the arrow that the closed spinner shows.
        imgArrow.setVisibility(View.GONE);
        txtText.setTextColor(activity.getResources().getColor(R.color.grey_text));
        txtText.setText(PersianText.reshape((String) items
                .get(position)));
        txtText.setTypeface(AppConfig.getTypeface(activity));
        row.setBackgroundColor(backgroundRes);
        txtText.setBackgroundResource(R.color.MainBackGroud_Gray);
        row.setBackgroundResource(R.color.MainBackGroud_Gray);
        return row;

    }

}
