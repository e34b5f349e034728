/*
 * Negative-button listener that reads onNegative from the owner at click time. It runs the action
 * when present and dismisses the stored dialog when it is null. An exception from the action is
 * not caught here.
 */
package com.mellavex.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

class NegativeClickRunner implements DialogInterface.OnClickListener {
	
	final AlertDialog dialog;
	final AlertDialogRunnable owner;
	
	NegativeClickRunner (AlertDialogRunnable owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick (DialogInterface dialogInterface, int i) {
		if (owner.onNegative != null) {
			owner.onNegative.run ();
		} else {
			dialog.dismiss ();
		}
	}
}
