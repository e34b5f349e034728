/*
 * Coarse categories that AlertDialogRunnable derives from a dialog's icon type for
 * MessageNotifier.
 */
package com.mellavex.tools;

public enum MessageCategory {
    Error,
    Warning,
    Information,
    Question
}
