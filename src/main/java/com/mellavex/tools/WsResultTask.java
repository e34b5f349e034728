/*
 * Runs on the UI thread when the server replies with a non-zero state. It gives the response to
 * resultCallback when one is set, or otherwise shows the server's error message unless dialogs are
 * suppressed.
 */
package com.mellavex.tools;

import com.mellavex.examapp.R;

import org.ksoap2.serialization.SoapObject;

class WsResultTask implements Runnable {

    final WsRetryTask parentTask;
    final SoapObject response;
    final String errorMessage;

    WsResultTask(WsRetryTask parentTask, SoapObject response, String errorMessage) {
        this.parentTask = parentTask;
        this.response = response;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        try {
            // A set resultCallback takes priority, so no error dialog is shown in that case even
            // when suppressErrorDialog is false.
            if (parentTask.resultCallback != null) {
                parentTask.resultCallback.onItemsLoaded(response, parentTask.parameters);
            } else if (!parentTask.suppressErrorDialog) {
                DialogHelper.showMixedChoice(ApiClient.context, R.string.error, errorMessage,
                        DialogButtons.OK, null, null, null, MessageType.Error);
            }
        } catch (Exception ex) {
            DialogHelper.showTitledChoice(ApiClient.context, "خطا!", R.string.ErrorInProcessingDate,
                    DialogButtons.OK, null, null, null, MessageType.Error);
        }
    }
}
