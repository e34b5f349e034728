/*
 * Checks how ApiClient calls fail. A reply the service refuses, an unreachable server and a
 * missing network each end in an error dialog with its own message. A request whose callback
 * throws still reaches the server only once.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ApiClient;
import com.mellavex.tools.AppConfig;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class ServiceErrorsTest extends AppTestBase {

    /**
     * Gives the message of the newest alert dialog, or null when none has been shown since the
     * last reset.
     */
    static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void refusedUnreachableAndOfflineCallsEachShowTheirErrorDialog() {
        Dlg_Setting dialog = Robolectric.buildActivity(Dlg_Setting.class).setup().get();
        // Sends getGroupCode with no parameters and not silent, so the refusal goes to the error
        // dialog; the service's reply names the missing MainCode.
        new ApiClient(dialog).request("getGroupCode", new KeyValueItem[0], false, false, null);
        waitFor(() -> "Missing parameter: MainCode".equals(latestMessage()));

        // Clearing the recorded dialogs lets the next wait see only a new one; once the server
        // stops, later calls cannot connect.
        ShadowAlertDialog.reset();
        server.stop();
        // Opening the settings screen is enough to start a call, and the screen must stay open
        // behind the error.
        Dlg_Setting unreachable = Robolectric.buildActivity(Dlg_Setting.class).setup().get();
        waitFor(() -> "خطا در برقراری ارتباط با سرور".equals(latestMessage()));
        assertFalse(unreachable.isFinishing());

        ShadowAlertDialog.reset();
        ConnectivityManager connectivity = (ConnectivityManager) dialog.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ApiClient.isConnected return false, so the wait looks for
        // the no-internet message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Dlg_Setting.class).setup();
        waitFor(() -> "خطا در اتصال به اینترنت".equals(latestMessage()));
    }

    @Test
    public void anAnsweredRequestIsNotSentAgainWhenItsCallbackFails() {
        // Turns on debug logging so the failure reaches the KNN log that the wait reads; the
        // finally block turns it off again for later tests.
        AppConfig.debugEnabled = true;
        try {
            Dlg_Setting dialog = Robolectric.buildActivity(Dlg_Setting.class).setup().get();
            // The call is silent, so no dialog appears, and its callback throws on any reply.
            new ApiClient(dialog).request("KanoonRegister", new KeyValueItem[]{new KeyValueItem("Counter", "5")}, true, false,
                    (reply, values) -> {
                        throw new JSONException("unreadable");
                    });
            waitFor(() -> ShadowLog.getLogsForTag("KNN").stream()
                    .anyMatch(log -> log.msg.startsWith("Error ReqFromWS") || log.msg.startsWith("Error Requesting WS")));
            // A single registration shows that the failing callback did not make the request go
            // out again.
            assertEquals(1, server.registrations().size());
        } finally {
            AppConfig.debugEnabled = false;
        }
    }
}
