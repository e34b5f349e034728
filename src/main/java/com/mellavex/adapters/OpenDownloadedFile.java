/*
 * Runs after a download through DownloadRunnable. It records the file in tblMyDownload, then opens
 * it as a PDF. The record is a new row, unlike DownloadCompletion, which updates an existing one.
 * The item is read as a StoredProfile: its label becomes Title and its note becomes UrlPath, with
 * the runnable's localPath as the file name. If either step throws, the catch block decides
 * between a store offer and a toast.
 */
package com.mellavex.adapters;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.mellavex.examapp.R;
import com.mellavex.models.StoredProfile;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.DialogButtons;
import com.mellavex.tools.DialogHelper;
import com.mellavex.tools.PersianText;

import java.io.File;

class OpenDownloadedFile implements Runnable
{
	final DownloadRunnable item;

	OpenDownloadedFile (DownloadRunnable downloadRunnable)
	{
		item = downloadRunnable;
	}

	public void run ()
	{
		try
		{
			String[] col = {"Title", "LocalFileName", "UrlPath"};
			Object[] val = {((StoredProfile) item.adapter.items.get (item.position)).label, item.localPath, ((StoredProfile) item.adapter.items.get (item.position)).note};
			AppConfig.getDatabase ().insert ("tblMyDownload", col, val);

			// The file opened is the same localPath just stored, resolved under appFileDir.
			File file = new File (AppConfig.appFileDir + "/" + item.localPath);
			Intent intent = new Intent (Intent.ACTION_VIEW);
			intent.setDataAndType (Uri.fromFile (file), "application/pdf");
			intent.setFlags (Intent.FLAG_ACTIVITY_NO_HISTORY);
			item.adapter.activity.startActivity (intent);

		}
		catch (Exception ex)
		{
			// Any failure lands here, including the insert. The store offer appears only when no
			// PDF viewer resolves; otherwise a toast says the file could not be opened.
			if (!ExamFileAdapter.isPdfViewerAvailable (item.adapter.activity))
			{
				// Runs only if the user picks OK. It opens the store page for a PDF reader.
				Runnable yes = new OpenMarketFallback (this);

				DialogHelper.showResourceChoice (item.adapter.activity,
						R.string.error,
						R.string.NotAppFindForOpenThisFile,
						DialogButtons.OKCancel, yes,
						null, null);
			}
			else
			{
				Toast.makeText (item.adapter.activity, PersianText.reshapeResource (item.adapter.activity,
						R.string.ErrorInOpenFile), Toast.LENGTH_SHORT).show ();
			}
		}
	}
}
