/*
 * Sends the user to a store page for a PDF reader after a file could not be opened. run only
 * reaches the activity through the OpenDownloadedFile that created it. The static method also
 * works on its own with any Activity.
 */
package com.mellavex.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mellavex.examapp.R;
import com.mellavex.tools.DialogHelper;

class OpenMarketFallback implements Runnable
{
	final OpenDownloadedFile parentTask;

	OpenMarketFallback (OpenDownloadedFile outerContextInstance)
	{
		parentTask = outerContextInstance;
	}

	public void run ()
	{
		openPdfReaderPage (parentTask.item.adapter.activity);
	}

	static void openPdfReaderPage (Activity activity)
	{
		try
		{
			// A market: URI that targets one reader's package page in an installed store app.
			Intent marketIntent = new Intent (Intent.ACTION_VIEW).setData (Uri.parse ("market://details?id=com.adobe.reader"));
			activity.startActivity (marketIntent);
		}
		catch (Exception | Error e)
		{
			// Reached when the launch throws an Exception or an Error, such as when no app handles
			// market: links. A message then asks the user to install a market app.
			DialogHelper.showResourceMessage (activity,
					R.string.plzInstallMarket, null);
		}
	}
}
