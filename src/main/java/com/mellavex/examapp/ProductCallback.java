package com.mellavex.examapp;

import c.a.a.i;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

class ProductCallback implements ParseCallback {

	final LoadProductTask task;

	ProductCallback(final LoadProductTask task) {
		this.task = task;
	}

	@Override
	public void onItemsLoaded(i result, KeyValueItem[] parameters) {
		// Passes the network result with false. The offline path calls loadProductsFromCache
		// instead.
		task.activity.parseProducts(result, false);
	}
}
