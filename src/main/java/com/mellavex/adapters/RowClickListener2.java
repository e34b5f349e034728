package com.mellavex.adapters;

import android.view.View;

/**
 * A row tap does the same as the button: openFile for this position.
 */
class RowClickListener2 implements View.OnClickListener
{

	final ExamFileAdapter2 adapter;
	final int position;

	RowClickListener2 (ExamFileAdapter2 examFileAdapter, int i)
	{
		adapter = examFileAdapter;
		position = i;
	}

	public void onClick (View v)
	{
		adapter.openFile (position);
	}
}
