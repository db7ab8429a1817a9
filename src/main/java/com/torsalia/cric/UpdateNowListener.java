/*
 * Dialog button handler that opens MyHomeActivity.updateUrl with a view intent, started from the
 * update task's activity.
 */
package com.torsalia.cric;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateNowListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask updateTask;

	UpdateNowListener(UpdateCheckTask task) {
		super();
		updateTask = task;
	}

	/**
	 * Opens the feed's update link.
	 */
	public final void onClick(DialogInterface dialog, int id) {
		// The URL is read at click time, so it is whatever the static field holds when the button
		// is pressed.
		updateTask.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(MyHomeActivity.updateUrl)));
	}
}
