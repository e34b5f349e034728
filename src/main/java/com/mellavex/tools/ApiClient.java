package com.mellavex.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mellavex.models.KeyValueItem;

import java.security.MessageDigest;

/**
 * Calls the exam web service. Each request runs on its own thread; unless silent, the loading
 * dialog shows until the callback dismisses it. WsRetryTask does the call, its retries and its
 * error dialogs.
 */
public class ApiClient {

    /** The screen that dialogs and callbacks run on: the one that made the last client. */
    public static Context context;
    int retryCount = 3;

    public ApiClient(Context context) {
        ApiClient.context = context;
    }

    public void request(String methodName, KeyValueItem[] parameters, boolean isSilent,
                        boolean showProgress, ParseCallback callback) {
        new Thread(new WsCallTask(this, methodName, parameters, isSilent, showProgress, callback)).start();
    }

    /** errorCallback, when given, takes a reply the service refused instead of the error dialog. */
    public void request(String methodName, KeyValueItem[] parameters, boolean isSilent,
                        boolean showProgress, ParseCallback callback, ParseCallback errorCallback) {
        new Thread(new WsBackgroundTask(this, methodName, parameters, isSilent, showProgress,
                callback, errorCallback)).start();
    }

    /** Runs on the request's own thread. */
    void sendRequest(String methodName, KeyValueItem[] parameters, boolean isSilent,
                     boolean showProgress, ParseCallback callback, ParseCallback errorCallback) {
        if (!isSilent)
            DialogHelper.showStatus(context, null, null, showProgress);
        new WsRetryTask(this, methodName, parameters, callback, errorCallback, isSilent).run();
    }

    public static boolean isConnected(Context context, String methodName) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        AppConfig.logDebug(null, methodName + " connected: " + connected);
        return connected;
    }

    /** The MD5 digest of the text, as lower-case hex. */
    public static String computeHash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception ex) {
            return "";
        }
    }
}
