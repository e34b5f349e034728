/*
 * Neutral-button listener that runs the owner's onNeutral action if it is set at click time, and
 * otherwise dismisses the stored dialog. Unlike GuardedNeutralClickListener, it does not catch
 * exceptions from the action.
 */
package com.mellavex.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {
	
	final AlertDialog dialog;
	final AlertDialogRunnable owner;
	
	NeutralClickListener (AlertDialogRunnable owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick (DialogInterface dialogInterface, int i) {
		if (owner.onNeutral != null) {
			owner.onNeutral.run ();
		} else {
			dialog.dismiss ();
		}
	}
}
