/*
 * Wraps one web-service call, with both a success callback and an error callback, so that
 * ApiClient.sendRequest can be run as a Runnable on another thread. It keeps the arguments
 * unchanged and passes them on in the same order.
 */
package com.mellavex.tools;

import com.mellavex.models.KeyValueItem;

class WsBackgroundTask implements Runnable {

    final ApiClient wsClient;
    final String methodName;
    final KeyValueItem[] parameters;
    final boolean isSilent;
    final boolean showProgress;
    final ParseCallback callback;
    final ParseCallback errorCallback;

    WsBackgroundTask(ApiClient wsClient, String methodName, KeyValueItem[] parameters,
                     boolean isSilent, boolean showProgress, ParseCallback callback,
                     ParseCallback errorCallback) {
        this.wsClient = wsClient;
        this.methodName = methodName;
        this.parameters = parameters;
        this.isSilent = isSilent;
        this.showProgress = showProgress;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        // Every stored argument is forwarded, including errorCallback.
        wsClient.sendRequest(methodName, parameters, isSilent, showProgress, callback, errorCallback);
    }
}
