/*
 * Runnable that inflates the loading_dialog layout into a new dialog and stores it in
 * DialogHelper.currentDialog, the same field the dismiss tasks read. It returns early when the
 * current dialog is already showing, so repeated runs do not stack dialogs. Any Exception or Error
 * during setup is swallowed, in which case no dialog appears.
 */
package com.mellavex.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mellavex.examapp.R;

final  class ShowLoadingDialogTask implements Runnable{
  final String title;
  final String message;
  final Context context;

  ShowLoadingDialogTask(String title, String message, Context context){
    this.title = title;
    this.message = message;
    this.context = context;
  }

  @Override
    public void run() {
        try{
          String title = this.title;
          String message = this.message;
      

          if (title ==null ){
              title = context.getString (R.string.PleaseWait);        
          }else if(title.equals ("")){
             context.getString (R.string.PleaseWait);
          }
          if (message == null ){
              message = context.getString (R.string.ConnectingToServer);
          }else if(message.equals ("")){
              context.getString (R.string.ConnectingToServer);
          }

            // When no dialog exists yet, isShowing throws NullPointerException; it is caught here
            // so the first run goes on to create the dialog.
            try {
                if(DialogHelper.currentDialog.isShowing ()){
                    return;
                }
            }catch (Exception ex){
            }

          // The cast requires context to be an Activity. Any other Context throws
          // ClassCastException, which the outer catch absorbs, so no dialog is shown.
          LayoutInflater inflater =  ((Activity)context).getLayoutInflater();
          View view = inflater.inflate( R.layout.loading_dialog, null );


          // Overwrites the shared reference; a previous dialog, if any, was not showing, because
          // of the check above.
          DialogHelper.currentDialog = new Dialog(context,R.style.CustomAlertDialog);
          DialogHelper.currentDialog.setContentView(view);
          DialogHelper.currentDialog.show();
        }catch (Exception|Error ex){
        }
    }
}
