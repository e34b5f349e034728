/*
 * Lists other products: onCreate starts a thread running LoadProductTask with an ApiClient.
 * parseProducts turns the reply's JSON array into OnlineClass entries in products, posts the
 * adapter refresh to the UI thread, and stores network replies in tblProduct.
 * loadProductsFromCache wraps that stored value as a reply and runs it through the same parser, or
 * shows a no-network toast when nothing is cached. UI work goes through runOnUiThread because the
 * loader runs on its own thread.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.mellavex.models.OnlineClass;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Act_OtherProduct extends BaseActivity {

	Context context;
	ListView productList;
	ArrayList products = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_list);

		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		productList = (ListView) findViewById(R.id.lstSlider);

		ApiClient client = new ApiClient(context);

		final LoadProductTask load = new LoadProductTask(this, client);

		// Runs the load off the main thread so the network call does not block the UI.
		Thread thread = new Thread(load);

		thread.start();

	}

	/**
	 * Products are appended without clearing the list. Every entry needs all four keys; otherwise
	 * the remaining entries and the cache save are skipped. The loading dialog is dismissed either way.
	 */
	void parseProducts(SoapObject response, boolean fromCache) {
		JSONArray array = null;
		JSONObject einfo;

		try {
			Object prdInfo = response.getProperty(0);
			array = new JSONArray(prdInfo.toString());

			for (int i = 0; i < array.length(); i++) {
				String name, desc, linkPackage, picAddress;
				einfo = array.getJSONObject(i);
				name = einfo.getString("ProName");
				desc = einfo.getString("ProDesc");
				linkPackage = einfo.getString("ProPackageName");
				picAddress = einfo.getString("ProPic");

				OnlineClass info = new OnlineClass(name, desc, linkPackage,
						picAddress);

				products.add(info);
			}
			// Posted once, after the whole array is parsed.
			refreshList();

			// Replies that came from the cache are not written back.
			if (!fromCache) {
				saveProductsCache(response.getProperty(0));
			}

		} catch (Exception e) {

		}
		// After the catch, so a reply that fails to parse also dismisses the loading dialog.
		((Activity) context)
				.runOnUiThread(new DismissProductLoadingTask(
						this));
	}

	final void loadProductsFromCache() {

		Cursor cursor = AppConfig.getDatabase().select(
				"tblProduct", "");
		// A null cursor means nothing can be read from the cache, so a toast is shown instead of a
		// list.
		if (cursor != null) {
			String strData = cursor.getString(cursor
					.getColumnIndex("Value"));
			cursor.close();

			// Wrapping the stored text as property 0 lets parseProducts read a cached reply
			// exactly like a network one.
			PropertyInfo res = new PropertyInfo();
			res.setName("Data");
			res.setValue(strData);

			SoapObject result = new SoapObject();

			result.addProperty(res);

			parseProducts(result, true);
		} else {
			((Activity) context)
					.runOnUiThread(new ShowNoNetToastTask(this));

		}
	}

	private void refreshList() {

		((Activity) context).runOnUiThread(new SetProductAdapterTask(this));
	}

	/**
	 * Clears the table with an empty condition, then stores the raw reply in the Value column that
	 * loadProductsFromCache reads back.
	 */
	private void saveProductsCache(Object productData) {
		AppConfig.getDatabase().delete(
				"tblProduct", "");

		AppConfig.getDatabase().insert(
				"tblProduct", new String[] { "Value" },
				new Object[] { productData });

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
