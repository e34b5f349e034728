/*
 * When run, loads the product list: with a connection it sends a getProduct request with no
 * parameters, whose reply ProductCallback passes to Act_OtherProduct.parseProducts; without one
 * the activity falls back to loadProductsFromCache.
 */
package com.mellavex.examapp;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ApiClient;

class LoadProductTask implements Runnable {

	final Act_OtherProduct activity;
	final ApiClient webService;

	LoadProductTask(final Act_OtherProduct activity, final ApiClient webService) {
		this.activity = activity;
		this.webService = webService;
	}

	@Override
	public void run() {
		if (ApiClient.isConnected(activity.context, "CheckNet")) {
			webService.request("getProduct", new KeyValueItem[] {}, false, false, new ProductCallback(this));

		} else {
			activity.loadProductsFromCache();
		}
	}
}
