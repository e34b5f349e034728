/*
 * Static entry points for showing modal message dialogs from any thread. Each public show variant
 * resolves string resource ids with getString where needed, then passes everything to
 * showTypedChoice. showTypedChoice posts an AlertDialogRunnable onto the activity's UI thread. The
 * context must be an Activity, since every path casts it, and a null context makes the show
 * methods do nothing.
 */
package com.mellavex.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class DialogHelper {
    static boolean loading = false;
    /**
     * Log tag used by AlertDialogRunnable's debug output.
     */
    static String tag = "HADI";
    static Dialog currentDialog;

    /**
     * Shows a titleless message with one OK button and the info icon. onComplete becomes the
     * positive callback, and a null one just closes the dialog.
     */
    public static void showMessage(Context context, String message, Runnable onComplete) {
        if (context != null) {
            showTypedChoice(context, "", message, DialogButtons.OK, onComplete, null, null, MessageType.OK);
        }
    }


    public static void showChoice(Context context, String title, String message, DialogButtons buttons, Runnable onPositiveButton, Runnable onNegativeButton, Runnable onNeutralButton) {
        if (context != null) {
            showTypedChoice(context, title, message, buttons, onPositiveButton, onNegativeButton, onNeutralButton, MessageType.OK);
        }
    }

    public static void showTypedChoice(Context context, String title, String message, DialogButtons buttons, Runnable onPositiveButton, Runnable onNegativeButton, Runnable onNeutralButton, MessageType type) {
        if (context != null) {
            // Posts a ForceableDismissLoadingTask with true before queueing the dialog, so both
            // run on the UI thread in that order.
            setLoading(context, true);
            ((Activity) context).runOnUiThread(new AlertDialogRunnable(context, message, title, buttons, onPositiveButton, onNegativeButton, onNeutralButton, type));
        }
    }

    /**
     * Unlike the show methods, this has no null check: a null or non-Activity context throws here.
     */
    public static void showStatus(Context context, String title, String message, boolean persistent) {
        ((Activity) context).runOnUiThread(new ShowLoadingDialogTask(title, message, context));
    }

    /**
     * Any exception, such as a failed cast for a non-Activity context, is swallowed silently.
     */
    public static void setLoading(Context context, boolean l) {
        try {
            ((Activity) context).runOnUiThread(new ForceableDismissLoadingTask(l));
        } catch (Exception ex) {
        }
    }

    /**
     * Same pattern as setLoading, but a failure is printed instead of silently dropped.
     */
    public static void dismissDialog(Context context) {
        try {
            ((Activity) context).runOnUiThread(new DismissLoadingTask());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showResourceMessage(Context context, int message, Runnable onComplete) {
        if (context != null) {
            showTypedChoice(context, "", context.getString(message), DialogButtons.OK, onComplete, null, null, MessageType.OK);
        }
    }

    /**
     * Both title and message are resource ids resolved before delegating, and the icon type is
     * fixed to OK.
     */
    public static void showResourceChoice(Context context, int title, int message, DialogButtons buttons, Runnable onPositiveButton, Runnable onNegativeButton, Runnable onNeutralButton) {
        if (context != null) {
            showTypedChoice(context, context.getString(title), context.getString(message), buttons, onPositiveButton, onNegativeButton, onNeutralButton, MessageType.OK);
        }
    }

    public static void showMixedChoice(Context context, int title, String message, DialogButtons buttons, Runnable onPositiveButton, Runnable onNegativeButton, Runnable onNeutralButton, MessageType iconType) {
        if (context != null) {
            showTypedChoice(context, context.getString(title), message, buttons, onPositiveButton, onNegativeButton, onNeutralButton, iconType);
        }
    }

    public static void showTitledChoice(Context context, String title, int message, DialogButtons buttons, Runnable onPositiveButton, Runnable onNegativeButton, Runnable onNeutralButton, MessageType iconType) {
        if (context != null) {
            showTypedChoice(context, title, context.getString(message), buttons, onPositiveButton, onNegativeButton, onNeutralButton, iconType);
        }
    }
}
