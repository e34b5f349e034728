package com.mellavex.tools;

import android.content.Context;
import android.os.Vibrator;

/**
 * Lets the user notice a message: a short vibration whose pattern tells the category apart.
 */
public class MessageNotifier {

    // Off and on times in milliseconds, by MessageCategory ordinal: Error, Warning, Information, Question.
    private static final long[][] patterns = {
            {0, 150, 100, 150, 100, 150}, {0, 150, 100, 150}, {0, 80}, {0, 80, 80, 80}};

    public static void show(Context context, MessageCategory type) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
            vibrator.vibrate(patterns[type.ordinal()], -1);
    }
}
