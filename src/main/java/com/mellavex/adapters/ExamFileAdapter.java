/*
 * List adapter for exam files held as StoredProfile entries. Each row shows the entry's label, and
 * both the download button and the row itself call startDownload with the row position.
 * startDownload runs a DownloadTask for the URL kept in the entry's note field, targeting the app
 * file directory under a name built from the date and time, and passes it a DownloadRunnable for
 * that row. It then records a download count in preferences. A static helper checks whether any
 * app can view PDFs.
 */
package com.mellavex.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mellavex.examapp.R;
import com.mellavex.models.StoredProfile;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.DownloadTask;
import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ExamFileAdapter extends BaseAdapter {

    Activity activity;
    ArrayList items;
    /**
     * Counts downloads started through this adapter instance and starts at 0 for each new adapter.
     */
    int downloadCount = 0;

    public ExamFileAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;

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
    public View getView(final int position, View view, ViewGroup arg2) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View row = inflater.inflate(R.layout.lst_row_exam_file, null);
        TextView lblTitle = (TextView) row.findViewById(R.id.lblTitle);

        ImageButton imgBtnDownload = (ImageButton) row.findViewById(R.id.imgBtnDownload);
        imgBtnDownload.setBackgroundResource(R.drawable.download_icon);
        lblTitle.setTypeface(AppConfig.getTypeface(activity));
        lblTitle.setText(PersianText.reshape(((StoredProfile) items.get(position)).label));

        imgBtnDownload.setOnClickListener(new DownloadClickListener(this, position));
        row.setOnClickListener(new RowClickListener(this, position));

        return row;

    }

    public void startDownload(int position) {
        String url = ((StoredProfile) items.get(position)).note;
        // The local file name is the current date string followed by the current time string.
        String localPath = AppConfig.getCurrentDate() + AppConfig.getCurrentTime();
        new DownloadTask(activity, localPath, AppConfig.appFileDir, url,
                new DownloadRunnable(this, position, localPath)).execute(new String[]{url});

        // The stored value is this adapter's own count and overwrites whatever the Add_aownload
        // key held before.
        downloadCount++;

        PreferenceStore.putInt(activity, "Add_aownload", downloadCount);

    }


    public static boolean isPdfViewerAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        // MATCH_DEFAULT_ONLY keeps only activities that accept a default-category view intent; an
        // empty list means no PDF viewer.
        List lst = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return lst.size() > 0;
    }

}
