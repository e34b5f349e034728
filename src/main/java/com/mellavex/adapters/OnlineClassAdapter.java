/*
 * List adapter for online classes. Each row shows the class topic and description reshaped through
 * PersianText and, when the entry has an image address, loads that image asynchronously with
 * Universal Image Loader. The date section is hidden, and tapping a row opens the class's app page
 * in the store through BazaarClickListener.
 */
package com.mellavex.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavex.examapp.R;
import com.mellavex.models.OnlineClass;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.PersianText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OnlineClassAdapter extends BaseAdapter {
    ArrayList items;
    Activity activity;
    Typeface typeface;

    public OnlineClassAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        // Loaded from the assets folder once per adapter and used only for the description, so the
        // font is not read again for every row.
        typeface = Typeface.createFromAsset(activity.getAssets(), "font/BROYABD.TTF");

    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @Override
    public View getView(final int position, View arg1, ViewGroup arg2) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View row = inflater.inflate(R.layout.lst_row_online_class, null);
        TextView lblDate = (TextView) row.findViewById(R.id.lblDate);
        TextView lblTopic = (TextView) row.findViewById(R.id.lblTopic);
        TextView lblDesc = (TextView) row.findViewById(R.id.lblDesc);
        TextView lblStartDate = (TextView) row.findViewById(R.id.lblStartDate);
        ImageView imgProductPic=(ImageView)row.findViewById(R.id.imgProductPic);
        LinearLayout lnrDate=(LinearLayout)row.findViewById(R.id.lnrDate);

        // The date block is hidden on every row.
        lnrDate.setVisibility(View.GONE);

        lblTopic.setTypeface(AppConfig.getTypeface(activity));
        lblDate.setTypeface(AppConfig.getTypeface(activity));
        lblDesc.setTypeface(typeface);
        lblTopic.setTypeface(AppConfig.getTypeface(activity));
        lblStartDate.setTypeface(AppConfig.getTypeface(activity));
        lblDesc.setText(PersianText.reshape(((OnlineClass) items.get(position)).description));
        lblTopic.setText(PersianText.reshape(((OnlineClass) items.get(position)).topic));

        // imageUrl must not be null, since equals is called on it. An empty string leaves the
        // layout's own image in place, and because rows are freshly inflated, no image carries
        // over from an earlier row.
        if (!((OnlineClass) items.get(position)).imageUrl.equals("")) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Shows ic_noimage while loading and for an empty address, and caches the image in
            // memory and on disk so that scrolling back reuses it.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_noimage).showImageForEmptyUri(R.drawable.ic_noimage).cacheInMemory(true).cacheOnDisc(true).build();

            imageLoader.displayImage(((OnlineClass) items.get(position)).imageUrl, imgProductPic, options);
        }



        row.setOnClickListener(new BazaarClickListener(this, position));


        return row;
    }


}
