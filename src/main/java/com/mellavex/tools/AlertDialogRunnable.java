/*
 * Builds and shows one modal AlertDialog on the UI thread from the settings captured at
 * construction. Title, message and button labels pass through PersianText reshaping. The buttons
 * enum decides which legacy slots get which listener, and each listener holds this runnable to
 * reach its callback. The icon type picks both an icon and a MessageCategory, and that category
 * goes to MessageNotifier after showing when caching is enabled.
 */
package com.mellavex.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.mellavex.examapp.R;

final class AlertDialogRunnable implements Runnable {
    final Context context;
    final String message;
    final String title;
    final DialogButtons buttons;
    final Runnable onPositive;
    final Runnable onNegative;
    final Runnable onNeutral;
    final MessageType iconType;

    AlertDialogRunnable(Context context, String message, String title, DialogButtons buttons, Runnable onPositiveButton, Runnable onNegativeButton, Runnable onNeutralButton, MessageType iconType) {
        this.context = context;
        this.message = message;
        this.title = title;
        this.buttons = buttons;
        onPositive = onPositiveButton;
        onNegative = onNegativeButton;
        onNeutral = onNeutralButton;
        this.iconType = iconType;
    }

    @Override
    public void run() {
        // Each run builds a new dialog, so posting this runnable twice shows two dialogs.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(PersianText.reshape(message));
        alertDialog.setTitle(PersianText.reshape(title));
        // Neither touching outside nor the back key closes the dialog, so the user closes it
        // through its buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // Stays Information unless the icon switch below picks another category; the default
        // branch keeps it.
        MessageCategory type = MessageCategory.Information;
        Log.d(DialogHelper.tag, "1");
        // setButton, setButton2 and setButton3 fill the positive, negative and neutral slots. Each
        // listener runs its callback, or dismisses the dialog when that callback is null.
        switch (buttons) {
            case OK:
                alertDialog.setButton(PersianText.reshapeResource(context, R.string.ok), new OkListener(this, alertDialog));
                break;
            case OKCancel:
                alertDialog.setButton(PersianText.reshapeResource(context, R.string.ok), new PositiveClickListener(this, alertDialog));
                alertDialog.setButton2(PersianText.reshapeResource(context, R.string.cancel), new NegativeClickListener(this, alertDialog));
                break;
            case YesNo:
                alertDialog.setButton(PersianText.reshapeResource(context, R.string.yes), new PositiveClickHandler(this, alertDialog));
                alertDialog.setButton2(PersianText.reshapeResource(context, R.string.no), new NegativeClickHandler(this, alertDialog));
                break;
            case YesNoCancel:
                alertDialog.setButton(PersianText.reshapeResource(context, R.string.yes), new PositiveClickRunner(this, alertDialog));
                alertDialog.setButton2(PersianText.reshapeResource(context, R.string.no), new NegativeClickRunner(this, alertDialog));
                alertDialog.setButton3(PersianText.reshapeResource(context, R.string.cancel), new NeutralClickListener(this, alertDialog));
                break;
            case RetryCancel:
                alertDialog.setButton(PersianText.reshapeResource(context, R.string.retry), new PositiveClickAction(this, alertDialog));
                alertDialog.setButton2(PersianText.reshapeResource(context, R.string.cancel), new CancelListener(this, alertDialog));
                break;
            // Here the first slot, labelled cancel, runs onPositive through AbortListener. The
            // second, labelled retry, runs onNegative through RetryListener.
            case AbortRetryIgnore:
                alertDialog.setButton(PersianText.reshapeResource(context, R.string.cancel), new AbortListener(this, alertDialog));
                alertDialog.setButton2(PersianText.reshapeResource(context, R.string.retry), new RetryListener(this, alertDialog));
                alertDialog.setButton3(PersianText.reshapeResource(context, R.string.ignore), new GuardedNeutralClickListener(this, alertDialog));
                break;
        }
        switch (iconType) {
            case Error:
                alertDialog.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
                type = MessageCategory.Error;
                break;
            case Question:
                alertDialog.setIcon(android.R.drawable.ic_menu_help);
                type = MessageCategory.Question;
                break;
            // Stop shares Error's icon and category, so the notifier cannot tell the two apart.
            case Stop:
                alertDialog.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
                type = MessageCategory.Error;
                break;
            case Warning:
                alertDialog.setIcon(android.R.drawable.ic_menu_report_image);
                type = MessageCategory.Warning;
                break;
            case OK:
                alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
                type = MessageCategory.Information;
                break;
            // Any other icon type gets the info icon and keeps Information.
            default:
                alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
                break;
        }


        // A failure to show is swallowed, so the notifier step below still runs.
        try {
            alertDialog.show();
        } catch (Exception ex) {

        }
        // type is the category picked by the icon switch, e.g. Question for a Question icon.
        if (AppConfig.cacheEnabled)
            MessageNotifier.show(context, type);
    }
}
