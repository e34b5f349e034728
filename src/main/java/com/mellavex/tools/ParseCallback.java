package com.mellavex.tools;

import com.mellavex.models.KeyValueItem;

import org.json.JSONException;

public interface ParseCallback {
    /**
     * Receives the response and its parsed key/value items. It may throw JSONException to the
     * caller.
     */
    public void onItemsLoaded(c.a.a.i resp, KeyValueItem[] values) throws JSONException;
}
