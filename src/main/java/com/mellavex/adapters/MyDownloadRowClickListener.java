/*
 * Click handler for a whole download row: it calls MyDownloadAdapter.openFile with the position it
 * was built with.
 */
package com.mellavex.adapters;

import android.view.View;

class MyDownloadRowClickListener implements View.OnClickListener
{

	final MyDownloadAdapter adapter;
	final int position;

	MyDownloadRowClickListener (MyDownloadAdapter myDownloadAdapter, int i)
	{
		adapter = myDownloadAdapter;
		position = i;
	}

	public void onClick (View v)
	{
		adapter.openFile (position);
	}
}
