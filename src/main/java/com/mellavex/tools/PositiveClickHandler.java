/*
 * On click, reads the owner's onPositive at that moment and runs it if present; when it is null,
 * the stored dialog is dismissed instead. Exceptions thrown by the action are not caught here.
 */
package com.mellavex.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

class PositiveClickHandler implements DialogInterface.OnClickListener {
	
	final AlertDialog dialog;
	final AlertDialogRunnable owner;
    
	PositiveClickHandler (AlertDialogRunnable owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick (DialogInterface dialogInterface, int i) {
		if (owner.onPositive != null) {
			owner.onPositive.run ();
		} else {
			dialog.dismiss ();
		}
	}
}
