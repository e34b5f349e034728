/*
 * Click handler for a download row's button: it hands the row position it was built with to
 * MyDownloadAdapter.openFile.
 */
package com.mellavex.adapters;

import android.view.View;

class DownloadButtonListener implements View.OnClickListener
{

	final MyDownloadAdapter adapter;
	final int position;

	DownloadButtonListener (MyDownloadAdapter myDownloadAdapter, int i)
	{
		adapter = myDownloadAdapter;
		position = i;
	}

	public void onClick (View v)
	{
		adapter.openFile (position);
	}
}
