package com.mellavex.adapters;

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
		try
		{
			// Opens the store page of a PDF reader, which throws when no app handles market: URIs.
			Intent marketIntent = new Intent (Intent.ACTION_VIEW).setData (Uri.parse ("market://details?id=com.adobe.reader"));
			parentTask.item.adapter.activity.startActivity (marketIntent);
		}
		catch (Exception | Error e)
		{
			// Error is caught too, so any failure to open the store ends in this message.
			DialogHelper.showResourceMessage (parentTask.item.adapter.activity,
					R.string.plzInstallMarket, null);
		}
	}
}
