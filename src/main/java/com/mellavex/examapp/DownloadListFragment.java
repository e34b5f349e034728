/*
 * Shows the rows of the tblMyDownload table in a ListView and reloads them whenever a
 * "TAG_REFRESH" local broadcast arrives. onCreateView reads the table into items and returns the
 * view that buildListView gives back. onResume registers a DownloadRefreshReceiver that calls
 * loadDownloads, which rereads the table and rebuilds the list, and onPause unregisters that
 * receiver. buildListView starts a BuildListRunnable thread, which hops to the UI thread through
 * ListAdapterRunnable, so the adapter is attached later and not within the call itself.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import com.mellavex.adapters.MyDownloadAdapter;
import com.mellavex.models.ConnectionInfo;
import com.mellavex.tools.AppConfig;

public class DownloadListFragment extends Fragment {

    /**
     * Set from getActivity() in onCreateView. The runnables cast it to Activity and the broadcast
     * registration in onResume uses it, so onResume relies on onCreateView having run first.
     */
    Context context;
    Activity activity;
    ListView listView;
    DownloadRefreshReceiver receiver;
    /**
     * Shared row list: each table row becomes one ConnectionInfo, and this same list object is
     * passed to every MyDownloadAdapter that buildListView creates.
     */
    ArrayList items = new ArrayList();
    /**
     * Written by ListAdapterRunnable from the "Add_aownload" preference just before the adapter is
     * attached.
     */
    int count;

    /**
     * Called by DownloadRefreshReceiver on each refresh broadcast. It rereads the table and, only
     * when the table has rows, replaces items and rebuilds the list.
     */
    public void loadDownloads() {

        Cursor tblMyDownload = AppConfig.getDatabase().query("tblMyDownload", "");
        if (tblMyDownload != null) {
            // With zero rows the earlier items stay as they were and no rebuild happens. A null
            // cursor skips both the rebuild and the close.
            if (tblMyDownload.getCount() > 0) {
                items.clear();
                for (int i = 0; i < tblMyDownload.getCount(); i++) {
                    tblMyDownload.moveToPosition(i);
                    ConnectionInfo downloadDataModel = new ConnectionInfo();
                    // Columns go into the ConnectionInfo fields under these names: Title to port,
                    // UrlPath to host, LocalFileName to path, ID to protocol.
                    downloadDataModel.port = tblMyDownload.getString(tblMyDownload.getColumnIndex("Title"));
                    downloadDataModel.host = tblMyDownload.getString(tblMyDownload.getColumnIndex("UrlPath"));
                    downloadDataModel.path = tblMyDownload.getString(tblMyDownload.getColumnIndex("LocalFileName"));
                    downloadDataModel.protocol = tblMyDownload.getString(tblMyDownload.getColumnIndex("ID"));
                    items.add(downloadDataModel);
                }
                // After onCreateView has returned, getView() is non-null, so this rebuild reuses
                // the view already on screen.
                buildListView(items);
            }
            tblMyDownload.close();
        }
        Log.i("Refresh", "YES");
    }

    // stops listening for download list refresh broadcasts
    @Override
    public void onPause() {
        // This removes the same receiver instance that onResume registered.
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    // starts listening for download list refresh broadcasts
    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on each call, so every onResume must be paired with an onPause.
        receiver = new DownloadRefreshReceiver(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("TAG_REFRESH"));
    }


    @Override
    public View onCreateView(LayoutInflater inf, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        // context and activity both hold the hosting Activity. They are set here, before
        // buildListView casts context.
        activity = getActivity();
        Cursor tblMyDownload = AppConfig.getDatabase().query("tblMyDownload", "");
        if (tblMyDownload != null) {

            if (tblMyDownload.getCount() > 0) {
                items.clear();
                for (int i = 0; i < tblMyDownload.getCount(); i++) {
                    tblMyDownload.moveToPosition(i);
                    ConnectionInfo downloadDataModel = new ConnectionInfo();
                    // Same column-to-field mapping as in loadDownloads.
                    downloadDataModel.port = tblMyDownload.getString(tblMyDownload.getColumnIndex("Title"));
                    downloadDataModel.host = tblMyDownload.getString(tblMyDownload.getColumnIndex("UrlPath"));
                    downloadDataModel.path = tblMyDownload.getString(tblMyDownload.getColumnIndex("LocalFileName"));
                    downloadDataModel.protocol = tblMyDownload.getString(tblMyDownload.getColumnIndex("ID"));
                    items.add(downloadDataModel);
                }
            }
            tblMyDownload.close();
        }
        // Unlike loadDownloads, this path always calls buildListView, even for an empty table or a
        // null cursor, so a view is returned in every case.
        return buildListView(items);
    }

    /**
     * Inflates the list view, or reuses the one shown when reloading, and hands the adapter over
     * on the UI thread.
     */
    public View buildListView(ArrayList items) {

        // getView() is still null while onCreateView runs, so the first call inflates
        // R.layout.list without a parent and the fragment attaches the returned view.
        View view = getView() != null ? getView() : getActivity().getLayoutInflater().inflate(R.layout.list, null);

        listView = (ListView) view.findViewById(R.id.lst_download);

        MyDownloadAdapter downloadListCustomAdapter = new MyDownloadAdapter((Activity) context, items);
        BuildListRunnable runnable = new BuildListRunnable(this, downloadListCustomAdapter);
        // The thread only posts work back to the UI thread. listView must be assigned before that
        // work runs, which is why the assignment comes before the start.
        Thread thread = new Thread(runnable);
        thread.start();
        return view;

    }

}
