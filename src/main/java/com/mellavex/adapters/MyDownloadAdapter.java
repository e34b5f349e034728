/*
 * Lists downloaded exam files, with one ConnectionInfo item per row. Both the row and its button
 * call openFile. openFile launches a PDF viewer when the local file exists; otherwise it asks
 * whether to download it, and a Yes runs DownloadStarter. showOpenFailure handles a failed launch
 * and picks between a store offer and a toast, depending on hasPdfViewer.
 */
package com.mellavex.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mellavex.examapp.R;
import com.mellavex.models.ConnectionInfo;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.DialogButtons;
import com.mellavex.tools.DialogHelper;
import com.mellavex.tools.PersianText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadAdapter extends BaseAdapter
{

	/**
	 * Raw list whose elements are cast to ConnectionInfo wherever they are read.
	 */
	ArrayList items;
	Activity activity;

	public MyDownloadAdapter (Activity activity, ArrayList list)
	{
		this.activity = activity;
		items = list;
	}

	/**
	 * Leaves items and activity null. getCount, getView and openFile need both set first.
	 */
	public MyDownloadAdapter ()
	{
	}

	public int getCount ()
	{
		return items.size ();
	}

	public Object getItem (int i)
	{
		return null;
	}

	public long getItemId (int i)
	{
		return 0;
	}

	public View getView (final int pos, View view, ViewGroup parent)
	{
		LayoutInflater inflater = activity.getLayoutInflater ();
		// A new row is inflated each call and convertView is ignored, so listeners always carry
		// the current position.
		View row = inflater.inflate (R.layout.lst_row_exam_file, null);
		TextView title = (TextView) row.findViewById (R.id.lblTitle);

		ImageButton imgBtn = (ImageButton) row.findViewById (R.id.imgBtnDownload);
		imgBtn.setBackgroundResource (R.drawable.btn_search);
		title.setTypeface (AppConfig.getTypeface (activity));
		// The row title is the item's port value, reshaped for Persian display.
		title.setText (PersianText.reshape ( ((ConnectionInfo) items.get (pos)).port));
		

		imgBtn.setOnClickListener (new DownloadButtonListener (this, pos));

		row.setOnClickListener (new MyDownloadRowClickListener (this,
				pos));
		return row;
	}

	public void openFile (final int position)
	{
		// The local file is looked up as appFileDir, then a slash, then the item's path.
		File file = new File (AppConfig.appFileDir + "/" + (((ConnectionInfo) items.get (position)).path));

		if (file.exists ())
		{
			try
			{
				Intent intent = new Intent (Intent.ACTION_VIEW);
				intent.setDataAndType (Uri.fromFile (file), "application/pdf");
				intent.setFlags (Intent.FLAG_ACTIVITY_NO_HISTORY);
				activity.startActivity (intent);
			}
			catch (Exception ex)
			{
				showOpenFailure ();
			}
		}
		else
		{
			// A Yes/No dialog. Only Yes has an action, which is a DownloadStarter for this
			// position.
			DialogHelper.showChoice (activity,
					PersianText.reshapeResource (activity, R.string.error), PersianText.reshapeResource (activity, R.string.FileNotExsistDownloadIt),
					DialogButtons.YesNo, new DownloadStarter (this, position), null, null);
		}
	}

	public void showOpenFailure ()
	{
		// Without any PDF viewer, the user is offered the store page. With one installed, the
		// failure has another cause, and only a short toast is shown.
		if (!hasPdfViewer (activity))
		{
			Runnable yes = new MyDownloadMarketFallback (this);

			DialogHelper.showResourceChoice (activity, R.string.error,
					R.string.NotAppFindForOpenThisFile, DialogButtons.OKCancel, yes, null, null);
		}
		else
		{
			Toast.makeText (activity, PersianText.reshapeResource (activity,
					R.string.ErrorInOpenFile), Toast.LENGTH_SHORT).show ();
		}
	}

	/**
	 * Asks the package manager for activities that accept ACTION_VIEW of application/pdf under
	 * MATCH_DEFAULT_ONLY. The result is true when at least one matches.
	 */
	public static boolean hasPdfViewer (Context context)
	{
		PackageManager pm = context.getPackageManager ();

		Intent pdfIntent = new Intent (Intent.ACTION_VIEW);
		pdfIntent.setType ("application/pdf");

		List<ResolveInfo> lri = pm.queryIntentActivities (pdfIntent, PackageManager.MATCH_DEFAULT_ONLY);

		return lri.size () > 0;

	}
}
