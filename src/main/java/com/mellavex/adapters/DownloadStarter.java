package com.mellavex.adapters;

import com.mellavex.models.ConnectionInfo;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.DownloadTask;

class DownloadStarter implements Runnable
{

	final MyDownloadAdapter adapter;
	final int position;

	DownloadStarter (MyDownloadAdapter myDownloadAdapter, int i)
	{
		adapter = myDownloadAdapter;
		position = i;
	}

	public void run ()
	{
		String url = ((ConnectionInfo) adapter.items.get (position)).host;

		// The local name is the current date followed by the current time, with nothing added.
		String localFileName = AppConfig.getCurrentDate () + AppConfig.getCurrentTime ();

		// DownloadCompletion gets the same url and file name that the task is given. The task calls
		// it on its own thread, so it is moved to the UI thread, as DownloadRunnable does.
		DownloadCompletion completion = new DownloadCompletion (this, url, localFileName);
		DownloadTask downloadTask = new DownloadTask (adapter.activity, localFileName, AppConfig.appFileDir,
				url, () -> adapter.activity.runOnUiThread (completion));
		downloadTask.execute (url);
	}
}
