/*
 * Dialog button handler that cancels the dialog and takes no other action, so the activity stays
 * open.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class UpdateExitListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask updateTask;

	UpdateExitListener(UpdateCheckTask task) {
		super();
		updateTask = task;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
