/*
 * Forwards the getProduct reply that LoadProductTask requested to Act_OtherProduct.parseProducts,
 * passing false as its second argument.
 */
package com.mellavex.examapp;

import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

class ProductCallback implements ParseCallback {

	final LoadProductTask task;

	ProductCallback(final LoadProductTask task) {
		this.task = task;
	}

	@Override
	public void onItemsLoaded(SoapObject result, KeyValueItem[] parameters) {
		task.activity.parseProducts(result, false);
	}
}
