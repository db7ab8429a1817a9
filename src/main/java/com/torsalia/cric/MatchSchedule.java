/*
 * Loads the schedule feed into rows for a plain list, one map per match element, and also keeps
 * the parsed match nodes. onCreate sets a share listener on the list and starts ScheduleLoadTask,
 * whose background runs loadSchedule. loadStatus, matchRows and matchNodes carry that load's
 * result. On a failed load, showLoadError offers retry, wireless settings and exit.
 */
package com.torsalia.cric;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Schedule tab: the matches of the schedule feed; tapping one shares it.
 */
public class MatchSchedule extends Activity {

	static final String SCHEDULE_URL = "http://updates.example/cric/schedule.xml";
	/** Each row value is the feed tag of the same name. */
	static final String[] ROW_KEYS = { "dispyear", "dispdate", "dispday", "dispmatchno", "team",
			"datetime", "no" };

	/**
	 * Static, so its value is shared by every instance; it starts empty, and loadSchedule sets it
	 * to "false" and then "true".
	 */
	static String loadStatus = "";
	static String scheduleFilter = "filter";

	ArrayList<HashMap<String, String>> matchRows;
	/**
	 * Holds every match element of the last fetched feed, including tags that are not copied into
	 * matchRows.
	 */
	NodeList matchNodes;
	View progressLayout;
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_schedule);
		progressLayout = findViewById(R.id.progressLayout);
		listView = (ListView) findViewById(R.id.lvMain);
		listView.setOnItemClickListener(new ScheduleShareListener(this));
		new ScheduleLoadTask(this).execute();
	}

	/**
	 * Runs in ScheduleLoadTask's background; loadStatus is "true" only after a good load.
	 */
	void loadSchedule() {
		// Reset first, so a failed reload never keeps the "true" of an earlier load.
		loadStatus = "false";
		matchRows = new ArrayList<HashMap<String, String>>();
		try {
			matchNodes = XmlFetcher.parseDocument(XmlFetcher.fetchXml(SCHEDULE_URL))
					.getElementsByTagName("match");
			for (int i = 0; i < matchNodes.getLength(); i++) {
				HashMap<String, String> row = new HashMap<String, String>();
				// A tag missing from a match puts a null value under its key.
				for (String key : ROW_KEYS)
					row.put(key, XmlFetcher.getValue((Element) matchNodes.item(i), key));
				matchRows.add(row);
			}
			loadStatus = "true";
		} catch (Exception e) {
		}
	}

	void showLoadError() {
		// Not cancelable, so it closes only through the retry, settings or exit button.
		new AlertDialog.Builder(this).setTitle("Connection failed")
				.setMessage("Error retrieving the schedule, please check connection & try again !")
				.setCancelable(false)
				.setPositiveButton("Try again !", new ScheduleRetryListener(this))
				.setNeutralButton("Settings", new WirelessSettingsListener(this))
				.setNegativeButton("Exit", new ScheduleDismissListener(this)).create().show();
	}

	void showInterstitial() {
		new InterstitialAd(this).show();
	}

	/**
	 * Asks before leaving until the user has declined for good (status -2).
	 */
	@Override
	public void onBackPressed() {
		if (AppPrefs.getStatus(this) == -2) {
			showInterstitial();
			finish();
			return;
		}
		new AlertDialog.Builder(this).setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Later", new ScheduleNextListener(this))
				.setNegativeButton("No thanks", new ScheduleSkipListener(this)).create().show();
	}
}
