/*
 * Retry button handler: marks the screen as loading, turns auto-refresh back on in the stored
 * status, then starts a new RefreshTask.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class RetryDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final SingleTeamScore scoreScreen;

	RetryDialogListener(SingleTeamScore singleteamscore) {
		super();
		scoreScreen = singleteamscore;
	}

	public final void onClick(DialogInterface dialog, int id) {

		// "Loading..." is the exact text ShareScoreListener checks before refusing to share.
		scoreScreen.titleText.setText("Loading...");
		AppPrefs.setCricStatus(1, scoreScreen.getApplicationContext());
		new RefreshTask(scoreScreen).execute();
	}
}
