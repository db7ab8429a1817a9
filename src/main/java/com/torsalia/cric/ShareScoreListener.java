/*
 * Shares the current score as plain text through an ACTION_SEND intent, unless the title still
 * shows the loading text.
 */
package com.torsalia.cric;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ShareScoreListener implements View.OnClickListener {
	final SingleTeamScore scoreScreen;

	ShareScoreListener(SingleTeamScore singleteamscore) {
		super();
		scoreScreen = singleteamscore;
	}

	public final void onClick(View view) {

		try {
			// While the title reads "Loading...", a toast is shown and nothing is sent, so sharing
			// waits until RefreshTask has set the title.
			if (scoreScreen.titleText.getText().equals("Loading...")) {
				Toast.makeText(scoreScreen, "Wait we are loading score..", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.SUBJECT", scoreScreen.matchTitle + " Score");
			// Only thirdScore is replaced by an empty string when null; the other fields are
			// concatenated as they are, so a null one appears as the text null.
			String content = scoreScreen.thirdScore;
			if (content == null)
				content = "";
			intent.putExtra("android.intent.extra.TEXT", "  Date :"
					+ scoreScreen.matchDate + "\n" + scoreScreen.matchTitle + "\n"
					+ scoreScreen.matchDetails + " \n\n" + scoreScreen.firstScore + "\n"
					+ scoreScreen.secondScore + "\n" + content + "\n" + scoreScreen.matchSummary
					+ "\n\n"
					+ "Shared via Live Cricket Score - https://play.google.com/store/apps/details?id=com.torsalia.cric "
					);
			// When no app can handle the intent, startActivity throws and the catch below shows a
			// toast instead.
			scoreScreen.startActivity(intent);

		} catch (Exception exception) {
			Toast.makeText(scoreScreen,
					"Sorry ! Error during share try again...", Toast.LENGTH_SHORT).show();
		}
	}
}
