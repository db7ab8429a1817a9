/*
 * Runs one auto-refresh step for the score screen, gated by the stored auto-refresh status.
 */
package com.torsalia.cric;

final class AutoRefreshRunnable implements Runnable {
	final SingleTeamScore scoreScreen;

	AutoRefreshRunnable(SingleTeamScore singleteamscore) {
		super();
		scoreScreen = singleteamscore;
	}

	public final void run() {
		// A status of 1 refreshes. The default -1, returned before anything is stored, counts as
		// on and is saved as 1 first. A status of 0 skips the refresh.
		int i = AppPrefs.getCricStatus(scoreScreen);
		if (i == 1)
			new RefreshTask(scoreScreen).execute();
		else if (i == -1) {
			AppPrefs.setCricStatus(1, scoreScreen.getApplicationContext());
			new RefreshTask(scoreScreen).execute();
		}
	}
}
