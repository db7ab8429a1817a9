/*
 * Dialog button handler for the update check that only cancels the dialog, whichever button it is
 * attached to.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class UpdateCancelListener implements android.content.DialogInterface.OnClickListener {
	final UpdateCheckTask updateTask;

	UpdateCancelListener(UpdateCheckTask task) {
		updateTask = task;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
