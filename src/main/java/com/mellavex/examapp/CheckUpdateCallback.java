/*
 * Receives the SOAP reply to the CheckUpdates request sent by CheckUpdateClickListener and hands
 * it, unparsed, to the owning Act_Main's handleUpdateResponse; the parameters argument is not
 * used.
 */
package com.mellavex.examapp;

import org.ksoap2.serialization.SoapObject;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ParseCallback;

class CheckUpdateCallback implements ParseCallback {

	final CheckUpdateClickListener listener;

	CheckUpdateCallback(final CheckUpdateClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemsLoaded(SoapObject result, KeyValueItem[] parameters) {
		listener.activity.handleUpdateResponse(result);
	}
}
