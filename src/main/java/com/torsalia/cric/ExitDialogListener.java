/*
 * Dialog button handler that closes the score screen; the button id is ignored, so any button it
 * is attached to finishes the activity.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class ExitDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final SingleTeamScore scoreScreen;

	ExitDialogListener(SingleTeamScore singleteamscore) {
		super();
		scoreScreen = singleteamscore;
	}

	public final void onClick(DialogInterface dialog, int id) {
		scoreScreen.finish();
	}
}
