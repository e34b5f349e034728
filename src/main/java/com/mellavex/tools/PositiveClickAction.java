/*
 * Positive-button listener that runs the owner's onPositive action if it is set when clicked, and
 * otherwise dismisses the dialog passed in. Both click arguments are ignored, and an exception
 * from the action propagates.
 */
package com.mellavex.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

class PositiveClickAction implements DialogInterface.OnClickListener {
	
	final AlertDialog dialog;
	final AlertDialogRunnable owner;
    
	PositiveClickAction (AlertDialogRunnable owner, AlertDialog dialog) {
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
