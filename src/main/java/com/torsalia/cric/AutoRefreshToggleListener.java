/*
 * Keeps the auto-refresh checkbox, the stored status and the manual refresh button in step
 * whenever the box is clicked.
 */
package com.torsalia.cric;

import android.view.View;

final class AutoRefreshToggleListener implements View.OnClickListener {
	final SingleTeamScore scoreScreen;

	AutoRefreshToggleListener(SingleTeamScore singleteamscore) {
		super();
		scoreScreen = singleteamscore;
	}

	public final void onClick(View view) {
		// Checked stores 1 and hides the manual refresh button. Unchecked stores 0 and shows it.
		if (scoreScreen.autoRefreshCheck.isChecked()) {
			scoreScreen.autoRefreshCheck.setChecked(true);
			AppPrefs.setCricStatus(1, scoreScreen.getApplicationContext());
			scoreScreen.refreshButton.setVisibility(View.GONE);
		} else {
			AppPrefs.setCricStatus(0, scoreScreen.getApplicationContext());
			scoreScreen.refreshButton.setVisibility(View.VISIBLE);
		}
	}
}
