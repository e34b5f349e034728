/*
 * Wraps a web-service call as a Runnable, like WsBackgroundTask but without an error callback.
 */
package com.mellavex.tools;

import com.mellavex.models.KeyValueItem;

class WsCallTask implements Runnable {

    final ApiClient wsClient;
    final String methodName;
    final KeyValueItem[] parameters;
    final boolean isSilent;
    final boolean showProgress;
    final ParseCallback callback;

    WsCallTask(ApiClient wsClient, String methodName, KeyValueItem[] parameters,
               boolean isSilent, boolean showProgress, ParseCallback callback) {
        this.wsClient = wsClient;
        this.methodName = methodName;
        this.parameters = parameters;
        this.isSilent = isSilent;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The last argument is always null here.
        wsClient.sendRequest(methodName, parameters, isSilent, showProgress, callback, null);
    }
}
