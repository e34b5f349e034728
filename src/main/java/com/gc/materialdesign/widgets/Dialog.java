/*
 * Builds every view in the constructor, so all four views exist before any setter runs, and the
 * setters only set button text or store a listener. The buttons have no text until
 * setCancelButtonText and setAcceptButtonText give them some. Both buttons share one click
 * handler, which reads the stored listeners when clicked, so listeners set after construction or
 * after show still take effect.
 */
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.utils.Utils;

/**
 * Two-button message dialog built in code: an optional title, a message, then the cancel and the
 * accept buttons. A click runs the button's listener, if any, then closes the dialog.
 */
public class Dialog extends android.app.Dialog {

    final TextView titleView;
    final TextView messageView;
    final Button cancelButton;
    final Button acceptButton;

    View.OnClickListener cancelListener;
    View.OnClickListener acceptListener;

    public Dialog(Context context, String title, String message, Typeface typeface) {
        super(context);
        // This must come before setContentView below, since Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(24);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The sides and top get 24 dp and the bottom 8 dp; on a screen with density 2.0, dp(24)
        // gives 48 px.
        layout.setPadding(padding, padding, padding, dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setText(title);
        // GONE rather than INVISIBLE, so a missing or empty title takes no space above the
        // message.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        layout.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setText(message);
        messageView.setPadding(0, dp(8), 0, dp(16));
        layout.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The row is pushed to the trailing edge, and because cancel is added first it sits before
        // accept.
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(context);
        acceptButton = new Button(context);
        buttons.addView(cancelButton);
        buttons.addView(acceptButton);
        layout.addView(buttons);

        if (typeface != null) {
            titleView.setTypeface(typeface);
            messageView.setTypeface(typeface);
            cancelButton.setTypeface(typeface);
            acceptButton.setTypeface(typeface);
        }

        // Runs the clicked button's own listener, then closes the dialog.
        View.OnClickListener closer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than acceptButton, which here can only be cancelButton, gets
                // cancelListener.
                View.OnClickListener listener = v == acceptButton ? acceptListener : cancelListener;
                if (listener != null)
                    listener.onClick(v);
                // This runs after the listener and even when no listener is set, so the listener
                // still sees the dialog open.
                dismiss();
            }
        };
        cancelButton.setOnClickListener(closer);
        acceptButton.setOnClickListener(closer);

        setContentView(layout);
    }

    /**
     * Rounds to whole pixels through Utils.dpToPx, using this dialog's resources.
     */
    int dp(float dp) {
        return Utils.dpToPx(dp, getContext().getResources());
    }

    public void setCancelButtonText(String text) {
        cancelButton.setText(text);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        acceptListener = listener;
    }

    public void setOnCancelButtonClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setAcceptButtonText(String text) {
        acceptButton.setText(text);
    }
}
