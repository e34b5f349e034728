/*
 * Runnable that dismisses DialogHelper's current dialog only when loading is not set; it does
 * nothing if there is no dialog.
 */
package com.mellavex.tools;

final class DismissLoadingTask implements Runnable
{
    @Override
    public void run() {
        if(DialogHelper.currentDialog != null && !DialogHelper.loading ) {
            DialogHelper.currentDialog.dismiss();
        }
    }
}
