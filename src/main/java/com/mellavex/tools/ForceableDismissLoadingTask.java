/*
 * Runnable that dismisses DialogHelper's current dialog when loading is not set, or regardless of
 * loading when forced is true. It does nothing if there is no current dialog.
 */
package com.mellavex.tools;

 final  class ForceableDismissLoadingTask implements Runnable{
    final boolean forced;
   ForceableDismissLoadingTask(boolean forced){
       this.forced = forced;
   }
    @Override
    public void run() {
        if(DialogHelper.currentDialog != null && ( !DialogHelper.loading || forced)){
            DialogHelper.currentDialog.dismiss();
        }
    }
}
