package com.mellavex.adapters;

import com.mellavex.models.ConnectionInfo;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.DownloadTask;

class DownloadStarter implements Runnable
{

	final ExamFileAdapter2 adapter;
	final int position;

	DownloadStarter (ExamFileAdapter2 examFileAdapter, int i)
	{
		adapter = examFileAdapter;
		position = i;
	}

	public void run ()
	{
		String url = ((ConnectionInfo) adapter.items.get (position)).host;

		// The local name is the current date followed by the current time, with nothing added.
		String localFileName = AppConfig.getCurrentDate () + AppConfig.getCurrentTime ();

		// DownloadCompletion gets the same url and file name that the task is given.
		DownloadTask downloadTask = new DownloadTask (adapter.activity, localFileName, AppConfig.appFileDir,
				url, new DownloadCompletion (this, url, localFileName));
		downloadTask.execute (url);
	}
}
