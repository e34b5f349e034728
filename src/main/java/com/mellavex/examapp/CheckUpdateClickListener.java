/*
 * Starts an update check when clicked by sending a CheckUpdates SOAP request through a new
 * ApiClient built for each click.
 */
package com.mellavex.examapp;

import android.view.View;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;

class CheckUpdateClickListener implements View.OnClickListener {

	final Act_Main activity;

	CheckUpdateClickListener(final Act_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// App_Name carries AppConfig.appTag and App_Version carries the value
		// AppConfig.getAppVersion returns for this context; the reply goes to CheckUpdateCallback.
		KeyValueItem key = new KeyValueItem("App_Name", AppConfig.appTag);
		KeyValueItem key1 = new KeyValueItem("App_Version", AppConfig.getAppVersion(activity.context));

		new ApiClient(activity.context).request("CheckUpdates", new KeyValueItem[] { key, key1 }, false, false, new CheckUpdateCallback(this));
	}
}
