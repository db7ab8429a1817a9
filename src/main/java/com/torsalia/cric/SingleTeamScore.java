/*
 * Shows one match of the live feed in full, chosen by the "cnt" string extra of its intent.
 * onCreate binds the views and listeners. It then runs RefreshTask at once when a network is up,
 * or shows a retry dialog when not, and starts a timer whose task runs every minute. RefreshTask's
 * background calls loadScore, which copies the match's values into the string fields; those fields
 * are the state shared with the rest of the screen. onDestroy cancels the timer, so nothing runs
 * after the activity is gone.
 */
package com.torsalia.cric;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Timer;

import org.w3c.dom.Element;

/**
 * The score of the live feed's match that the list row "cnt" names, refreshed by hand or every
 * minute.
 */
public class SingleTeamScore extends Activity {

	View loadingView;
	/**
	 * The text views are looked up once in onCreate and kept for the screen's lifetime.
	 */
	TextView lastUpdatedText, titleText, dateText, firstScoreText, secondScoreText,
			thirdScoreText, matchDetailsText, matchSummaryText, lastWicketText, lastWicketLabel;
	TextView scoreDetail1Text, scoreDetail2Text, scoreDetail3Text, scoreDetail4Text,
			scoreDetail5Text, scoreDetail6Text, scoreDetail7Text, scoreDetail8Text,
			scoreDetail9Text, scoreDetail10Text, scoreDetail11Text, scoreDetail12Text,
			scoreDetail13Text, scoreDetail14Text, scoreDetail15Text, scoreDetail16Text,
			scoreDetail17Text, scoreDetail18Text, scoreDetail19Text, scoreDetail20Text,
			scoreDetail21Text, scoreDetail22Text, scoreDetail23Text, scoreDetail24Text;
	CheckBox autoRefreshCheck;
	Button refreshButton;

	boolean scoreLoaded;
	/**
	 * Each is null when the match has no tag of that name; lastWicket, for example, is null for a
	 * match without a last_wicket tag.
	 */
	String matchTitle, titleSuffix, matchDate, firstScore, secondScore, thirdScore,
			matchDetails, matchSummary, lastWicket;
	/**
	 * scoreDetailN holds the match's detailN tag, for N from 1 to 24.
	 */
	String scoreDetail1, scoreDetail2, scoreDetail3, scoreDetail4, scoreDetail5, scoreDetail6,
			scoreDetail7, scoreDetail8, scoreDetail9, scoreDetail10, scoreDetail11,
			scoreDetail12, scoreDetail13, scoreDetail14, scoreDetail15, scoreDetail16,
			scoreDetail17, scoreDetail18, scoreDetail19, scoreDetail20, scoreDetail21,
			scoreDetail22, scoreDetail23, scoreDetail24;

	/**
	 * Created in onCreate and cancelled in onDestroy; its own thread runs the minute task.
	 */
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_team_score);
		loadingView = findViewById(R.id.loadingView);
		lastUpdatedText = (TextView) findViewById(R.id.lastUpdatedText);
		titleText = (TextView) findViewById(R.id.titleText);
		dateText = (TextView) findViewById(R.id.dateText);
		firstScoreText = (TextView) findViewById(R.id.firstScoreText);
		secondScoreText = (TextView) findViewById(R.id.secondScoreText);
		thirdScoreText = (TextView) findViewById(R.id.thirdScoreText);
		matchDetailsText = (TextView) findViewById(R.id.matchDetailsText);
		matchSummaryText = (TextView) findViewById(R.id.matchSummaryText);
		lastWicketText = (TextView) findViewById(R.id.lastWicketText);
		lastWicketLabel = (TextView) findViewById(R.id.lastWicketLabel);
		scoreDetail1Text = (TextView) findViewById(R.id.scoreDetail1Text);
		scoreDetail2Text = (TextView) findViewById(R.id.scoreDetail2Text);
		scoreDetail3Text = (TextView) findViewById(R.id.scoreDetail3Text);
		scoreDetail4Text = (TextView) findViewById(R.id.scoreDetail4Text);
		scoreDetail5Text = (TextView) findViewById(R.id.scoreDetail5Text);
		scoreDetail6Text = (TextView) findViewById(R.id.scoreDetail6Text);
		scoreDetail7Text = (TextView) findViewById(R.id.scoreDetail7Text);
		scoreDetail8Text = (TextView) findViewById(R.id.scoreDetail8Text);
		scoreDetail9Text = (TextView) findViewById(R.id.scoreDetail9Text);
		scoreDetail10Text = (TextView) findViewById(R.id.scoreDetail10Text);
		scoreDetail11Text = (TextView) findViewById(R.id.scoreDetail11Text);
		scoreDetail12Text = (TextView) findViewById(R.id.scoreDetail12Text);
		scoreDetail13Text = (TextView) findViewById(R.id.scoreDetail13Text);
		scoreDetail14Text = (TextView) findViewById(R.id.scoreDetail14Text);
		scoreDetail15Text = (TextView) findViewById(R.id.scoreDetail15Text);
		scoreDetail16Text = (TextView) findViewById(R.id.scoreDetail16Text);
		scoreDetail17Text = (TextView) findViewById(R.id.scoreDetail17Text);
		scoreDetail18Text = (TextView) findViewById(R.id.scoreDetail18Text);
		scoreDetail19Text = (TextView) findViewById(R.id.scoreDetail19Text);
		scoreDetail20Text = (TextView) findViewById(R.id.scoreDetail20Text);
		scoreDetail21Text = (TextView) findViewById(R.id.scoreDetail21Text);
		scoreDetail22Text = (TextView) findViewById(R.id.scoreDetail22Text);
		scoreDetail23Text = (TextView) findViewById(R.id.scoreDetail23Text);
		scoreDetail24Text = (TextView) findViewById(R.id.scoreDetail24Text);
		autoRefreshCheck = (CheckBox) findViewById(R.id.autoRefreshCheck);
		refreshButton = (Button) findViewById(R.id.refreshButton);
		// The check box, the refresh button and the share button each get a listener that holds
		// this activity.
		autoRefreshCheck.setOnClickListener(new AutoRefreshToggleListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.shareButton).setOnClickListener(new ShareScoreListener(this));

		// Without a network, no fetch is started; the dialog is not cancelable, so only its retry
		// or exit button closes it.
		if (isConnected())
			new RefreshTask(this).execute();
		else
			new AlertDialog.Builder(this).setTitle("Connection failed")
					.setMessage("To use this application, you need to be connected to a network.")
					.setCancelable(false)
					.setPositiveButton("Try again !", new RetryDialogListener(this))
					.setNegativeButton("Exit", new ExitDialogListener(this)).create().show();

		// The timer starts whatever the connection state, so the minute task runs even behind the
		// offline dialog.
		timer = new Timer();
		// The Handler is created here on the main thread, so it is bound to the main looper. The
		// first run comes after 60000 ms and each later one 60000 ms after the previous run, since
		// Timer.schedule uses a fixed delay.
		timer.schedule(new HandlerTimerTask(this, new Handler(), new AutoRefreshRunnable(this)),
				60000L, 60000L);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer thread from running the task again; without it the minute
		// task would go on after the activity is destroyed.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Runs in RefreshTask's background. List position 0 is the pull header, so "cnt" 1 is the
	 * feed's first match. A failed fetch keeps the values of the last load.
	 */
	void loadScore() {
		try {
			// Fetches and parses the whole live feed on every load, then picks one match element
			// from it.
			Element match = (Element) XmlFetcher.parseDocument(XmlFetcher.fetchXml(MatchList.LIVE_URL))
					.getElementsByTagName("match")
					.item(Integer.parseInt(getIntent().getStringExtra("cnt")) - 1);
			// All values are read from the same match element, so one load never mixes values from
			// two matches.
			matchTitle = XmlFetcher.getValue(match, "title");
			titleSuffix = XmlFetcher.getValue(match, "suffix");
			matchDate = XmlFetcher.getValue(match, "date");
			firstScore = XmlFetcher.getValue(match, "score1");
			secondScore = XmlFetcher.getValue(match, "score2");
			thirdScore = XmlFetcher.getValue(match, "score3");
			matchDetails = XmlFetcher.getValue(match, "details");
			matchSummary = XmlFetcher.getValue(match, "summary");
			lastWicket = XmlFetcher.getValue(match, "last_wicket");
			scoreDetail1 = XmlFetcher.getValue(match, "detail1");
			scoreDetail2 = XmlFetcher.getValue(match, "detail2");
			scoreDetail3 = XmlFetcher.getValue(match, "detail3");
			scoreDetail4 = XmlFetcher.getValue(match, "detail4");
			scoreDetail5 = XmlFetcher.getValue(match, "detail5");
			scoreDetail6 = XmlFetcher.getValue(match, "detail6");
			scoreDetail7 = XmlFetcher.getValue(match, "detail7");
			scoreDetail8 = XmlFetcher.getValue(match, "detail8");
			scoreDetail9 = XmlFetcher.getValue(match, "detail9");
			scoreDetail10 = XmlFetcher.getValue(match, "detail10");
			scoreDetail11 = XmlFetcher.getValue(match, "detail11");
			scoreDetail12 = XmlFetcher.getValue(match, "detail12");
			scoreDetail13 = XmlFetcher.getValue(match, "detail13");
			scoreDetail14 = XmlFetcher.getValue(match, "detail14");
			scoreDetail15 = XmlFetcher.getValue(match, "detail15");
			scoreDetail16 = XmlFetcher.getValue(match, "detail16");
			scoreDetail17 = XmlFetcher.getValue(match, "detail17");
			scoreDetail18 = XmlFetcher.getValue(match, "detail18");
			scoreDetail19 = XmlFetcher.getValue(match, "detail19");
			scoreDetail20 = XmlFetcher.getValue(match, "detail20");
			scoreDetail21 = XmlFetcher.getValue(match, "detail21");
			scoreDetail22 = XmlFetcher.getValue(match, "detail22");
			scoreDetail23 = XmlFetcher.getValue(match, "detail23");
			scoreDetail24 = XmlFetcher.getValue(match, "detail24");
		} catch (Exception e) {
		}
	}

	/**
	 * Same check as MatchList.isNetworkAvailable: no active network gives null, which counts as
	 * not connected.
	 */
	boolean isConnected() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
