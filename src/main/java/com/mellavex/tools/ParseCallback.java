/*
 * Callback that receives a SOAP response with its parsed key-value items; implementations may
 * throw JSONException.
 */
package com.mellavex.tools;

import com.mellavex.models.KeyValueItem;

import org.json.JSONException;
import org.ksoap2.serialization.SoapObject;

public interface ParseCallback {
    public void onItemsLoaded(SoapObject resp, KeyValueItem[] values) throws JSONException;
}
