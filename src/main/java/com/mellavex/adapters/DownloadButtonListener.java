package com.mellavex.adapters;

import android.view.View;

/**
 * Download button handler. It calls openFile, which downloads only when the file is missing.
 */
class DownloadButtonListener implements View.OnClickListener
{

	final ExamFileAdapter2 adapter;
	final int position;

	DownloadButtonListener (ExamFileAdapter2 examFileAdapter, int i)
	{
		adapter = examFileAdapter;
		position = i;
	}

	public void onClick (View v)
	{
		adapter.openFile (position);
	}
}
