package com.mellavex.adapters;

/**
 * The OK of ExamFileAdapter2's store offer: as OpenMarketFallback, for the My downloads list.
 */
class OpenMarketFallback2 implements Runnable
{
	final ExamFileAdapter2 adapter;

	OpenMarketFallback2 (ExamFileAdapter2 adapter)
	{
		this.adapter = adapter;
	}

	public void run ()
	{
		OpenMarketFallback.openPdfReaderPage (adapter.activity);
	}
}
