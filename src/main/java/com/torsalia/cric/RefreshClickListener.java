/*
 * Manual refresh button handler; each click starts a new RefreshTask for the score screen.
 */
package com.torsalia.cric;

import android.view.View;

final class RefreshClickListener implements
		android.view.View.OnClickListener {
	final SingleTeamScore scoreScreen;

	RefreshClickListener(SingleTeamScore singleteamscore) {
		super();
		scoreScreen = singleteamscore;
	}

	public final void onClick(View view) {
		new RefreshTask(scoreScreen).execute();

	}
}
