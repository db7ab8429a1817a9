/*
 * Loads a team score and shows it. onPreExecute shows the loading view, and doInBackground calls
 * loadScore on a worker thread. On the UI thread, onPostExecute copies the score screen's string
 * fields into its text views, stamps the update time and syncs the auto-refresh controls with the
 * stored status. Without a connection it stores status 0 and offers Try again or Exit. Any
 * exception while updating the screen stores 0, shows a toast and finishes the activity.
 */
package com.torsalia.cric;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

final class RefreshTask extends AsyncTask<Object, Object, Object> {
	final SingleTeamScore scoreScreen;

	RefreshTask(SingleTeamScore singleteamscore) {
		super();
		scoreScreen = singleteamscore;
	}

	public final Object doInBackground(Object aobj[]) {
		
		// Runs off the UI thread, so loadScore must not touch views; the fields it fills are read
		// back in onPostExecute.
		scoreScreen.loadScore();
		
		return null;
	}

	protected final void onPostExecute(Object obj) {
		try {
			// Stores 0 so that later AutoRefreshRunnable ticks skip refreshing until something
			// stores 1 again; the screen below is still filled from whatever the fields hold.
			if (!scoreScreen.isConnected()) {
				AppPrefs.setCricStatus(0, scoreScreen.getApplicationContext());
				AlertDialog.Builder builder = new AlertDialog.Builder(
						scoreScreen);
				builder.setMessage(
						"To use this application, you need to be connected to a network.")
						.setTitle("Connection failed")
						.setCancelable(false)
						.setPositiveButton("Try again !",
								new LoadClickListener(this))
						.setNegativeButton("Exit",
								new ExitClickListener(this));
				AlertDialog alertdialog = builder.create();
				if (!alertdialog.isShowing())
					alertdialog.show();
			}
			// Hidden whether or not the connection check failed, pairing with onPreExecute.
			scoreScreen.loadingView.setVisibility(View.GONE);
			Calendar calendar = Calendar.getInstance();
			// The month is zero-based, hence +1, and the hour runs 0-23. There is no padding: month
			// 3, day 4 at 9:05:07 gives "3-4 9:5:7" after the year.
			String lastUpdated = calendar.get(Calendar.YEAR) + "-"
					+ (1 + calendar.get(Calendar.MONTH)) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH) + " "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE) + ":"
					+ calendar.get(Calendar.SECOND);
			scoreScreen.scoreLoaded = true;
			if (scoreScreen.scoreLoaded) {
				// Each view shows the field of the same name as the background load left it.
				scoreScreen.lastUpdatedText.setText("Last updated @ " + lastUpdated
						+ "\nAuto refresh interval is 1 minute");
				scoreScreen.titleText.setText(scoreScreen.matchTitle + "\t"
						+ scoreScreen.titleSuffix);
				scoreScreen.dateText.setText(scoreScreen.matchDate);
				scoreScreen.firstScoreText.setText(scoreScreen.firstScore);
				scoreScreen.secondScoreText.setText(scoreScreen.secondScore);
				scoreScreen.thirdScoreText.setText(scoreScreen.thirdScore);
				scoreScreen.matchDetailsText.setText(scoreScreen.matchDetails);
				scoreScreen.matchSummaryText.setText(scoreScreen.matchSummary);
				scoreScreen.scoreDetail1Text.setText(scoreScreen.scoreDetail1);
				scoreScreen.scoreDetail2Text.setText(scoreScreen.scoreDetail2);
				scoreScreen.scoreDetail3Text.setText(scoreScreen.scoreDetail3);
				scoreScreen.scoreDetail4Text.setText(scoreScreen.scoreDetail4);
				scoreScreen.scoreDetail5Text.setText(scoreScreen.scoreDetail5);
				scoreScreen.scoreDetail6Text.setText(scoreScreen.scoreDetail6);
					scoreScreen.lastWicketText.setText(scoreScreen.lastWicket);
				scoreScreen.scoreDetail7Text.setText(scoreScreen.scoreDetail7);
				scoreScreen.scoreDetail8Text.setText(scoreScreen.scoreDetail8);
				scoreScreen.scoreDetail9Text.setText(scoreScreen.scoreDetail9);
				scoreScreen.scoreDetail10Text.setText(scoreScreen.scoreDetail10);
				scoreScreen.scoreDetail11Text.setText(scoreScreen.scoreDetail11);
				scoreScreen.scoreDetail12Text.setText(scoreScreen.scoreDetail12);
				scoreScreen.scoreDetail13Text.setText(scoreScreen.scoreDetail13);
				scoreScreen.scoreDetail14Text.setText(scoreScreen.scoreDetail14);
				scoreScreen.scoreDetail15Text.setText(scoreScreen.scoreDetail15);
				scoreScreen.scoreDetail16Text.setText(scoreScreen.scoreDetail16);
				scoreScreen.scoreDetail17Text.setText(scoreScreen.scoreDetail17);
				scoreScreen.scoreDetail18Text.setText(scoreScreen.scoreDetail18);
				scoreScreen.scoreDetail19Text.setText(scoreScreen.scoreDetail19);
				scoreScreen.scoreDetail20Text.setText(scoreScreen.scoreDetail20);
				scoreScreen.scoreDetail21Text.setText(scoreScreen.scoreDetail21);
				scoreScreen.scoreDetail22Text.setText(scoreScreen.scoreDetail22);
				scoreScreen.scoreDetail23Text.setText(scoreScreen.scoreDetail23);
				scoreScreen.scoreDetail24Text.setText(scoreScreen.scoreDetail24);

				// Checks the length of the text just set from lastWicket, so an empty last wicket
				// also blanks the label.
				if (scoreScreen.lastWicketText.length() > 0)
					scoreScreen.lastWicketLabel.setText(
							"Last Wicket :");
				else
					scoreScreen.lastWicketLabel.setText(""); //There is no last wicket

				// Reached only when no exception was thrown above, so the checkbox is enabled only
				// after a full fill.
				scoreScreen.autoRefreshCheck.setEnabled(true);

				// Only 1 counts as on; both 0 and the unset -1 show the manual button and uncheck
				// the box.
				if (AppPrefs.getCricStatus(scoreScreen
						.getApplicationContext()) == 1) {
					scoreScreen.refreshButton.setVisibility(View.GONE);
					scoreScreen.autoRefreshCheck.setChecked(true);
				} else {
					scoreScreen.refreshButton.setVisibility(View.VISIBLE);
					scoreScreen.autoRefreshCheck.setChecked(false);
				}
			}
		} catch (Exception exception) {
			// Any exception in the UI update ends here: auto-refresh is switched off and the
			// screen is closed.
			AppPrefs.setCricStatus(0, scoreScreen.getApplicationContext());
			Toast.makeText(scoreScreen, "Error retrieving data ! try again !",
					Toast.LENGTH_SHORT).show();
			scoreScreen.finish();
		}
	}

	public final void onPreExecute() {
		super.onPreExecute();
		// Shown before the background step, so the loading view stays up until onPostExecute hides
		// it.
		scoreScreen.loadingView.setVisibility(View.VISIBLE);
	}
}
