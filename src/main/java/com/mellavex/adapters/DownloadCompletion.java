/*
 * Runs after a file download finishes. It updates the clicked item's tblMyDownload record with the
 * new local file name, then asks Android to show that file as a PDF. Any exception from the
 * database update or the launch goes to the adapter's showOpenFailure.
 */
package com.mellavex.adapters;

import android.content.Intent;
import android.net.Uri;

import com.mellavex.models.ConnectionInfo;
import com.mellavex.tools.AppConfig;

import java.io.File;

class DownloadCompletion implements Runnable
{

	final DownloadStarter owner;
	final String url;
	final String localFileName;

	DownloadCompletion (DownloadStarter owner,
			String url, String localFileName)
	{
		this.owner = owner;
		this.url = url;
		this.localFileName = localFileName;
	}

	public void run ()
	{
		try
		{
			String[] col = {"Title", "LocalFileName", "UrlPath"};
			Object[] val = {((ConnectionInfo) owner.adapter.items.get (owner.position)).port, localFileName,
			                ((ConnectionInfo) owner.adapter.items.get (owner.position)).host};
			// The record is matched by ID equal to the item's protocol value. Title takes its port
			// and UrlPath takes its host.
			AppConfig.getDatabase ().update ("tblMyDownload", col, val, "ID=" + ((ConnectionInfo) owner.adapter.items.get (owner.position)).protocol);

			File file = new File (AppConfig.appFileDir + "/" + localFileName);
			Intent intent = new Intent (Intent.ACTION_VIEW);
			intent.setDataAndType (Uri.fromFile (file), "application/pdf");
			// FLAG_ACTIVITY_NO_HISTORY keeps the viewer activity out of the back stack once the
			// user leaves it.
			intent.setFlags (Intent.FLAG_ACTIVITY_NO_HISTORY);
			owner.adapter.activity.startActivity (intent);
		}
		catch (Exception ex)
		{
			owner.adapter.showOpenFailure ();
		}

	}
}
