package com.mellavex.adapters;

/**
 * The OK of MyDownloadAdapter's store offer: as OpenMarketFallback, for the My downloads list.
 */
class MyDownloadMarketFallback implements Runnable
{
	final MyDownloadAdapter adapter;

	MyDownloadMarketFallback (MyDownloadAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void run ()
	{
		OpenMarketFallback.openPdfReaderPage (adapter.activity);
	}
}
