/*
 * Loads the live feed's matches into a pull-to-refresh list, one MatchRow per match element, and
 * wires a row tap to the item listener. onCreate sets the refresh and item listeners, then starts
 * MatchLoadTask, whose background calls loadMatches. fetchOk and adapter are the state that load
 * leaves for the rest of the activity. When no match loaded, showRetryDialog picks its wording and
 * buttons from fetchOk. Back presses depend on the stored rating status.
 */
package com.torsalia.cric;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Live Score tab: the matches of the live feed in a pull-to-refresh list.
 */
public class MatchList extends Activity {

	/**
	 * SingleTeamScore fetches this same URL and indexes its match elements, so both screens see
	 * the matches in feed order.
	 */
	static final String LIVE_URL = "http://updates.example/cric/live.xml";

	/**
	 * True only once the feed was fetched and parsed; showRetryDialog uses it to tell an empty
	 * feed from a failed fetch.
	 */
	boolean fetchOk;
	View progressLayout;
	PullToRefreshListView listView;
	MatchRowAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_list);
		progressLayout = findViewById(R.id.progressLayout);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setRefreshListener(new MatchListRefreshListener(this));
		listView.setOnItemClickListener(new MatchItemClickListener(this));
		new MatchLoadTask(this).execute();
	}

	/**
	 * Runs in MatchLoadTask's background. A failed fetch leaves an empty adapter.
	 */
	void loadMatches() {
		// Rows collect in a local list, so an error part way through the loop leaves only the
		// matches read before it.
		ArrayList<MatchRow> rows = new ArrayList<MatchRow>();
		try {
			NodeList matches = XmlFetcher.parseDocument(XmlFetcher.fetchXml(LIVE_URL))
					.getElementsByTagName("match");
			for (int i = 0; i < matches.getLength(); i++)
				rows.add(new MatchRow((Element) matches.item(i)));
			fetchOk = true;
		} catch (Exception e) {
		}
		// Built outside the try, so every load replaces the old adapter, even a failed one, which
		// then has zero rows.
		adapter = new MatchRowAdapter(this, rows);
	}

	boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// before isConnected.
		return info != null && info.isConnected();
	}

	/**
	 * Offered when no match was loaded: a failed fetch, or a feed with no match.
	 */
	void showRetryDialog() {
		// Not cancelable, so the dialog closes only through one of its two buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
		// Example: a feed of "<matches></matches>" parses with zero rows, so fetchOk is true and
		// the "No live match" text is used; a missing feed throws before fetchOk is set.
		if (fetchOk)
			builder.setTitle("No live match").setMessage("There is no match to show right now.")
					.setPositiveButton("Try again !", new MatchListRetryListener(this))
					.setNegativeButton("Exit", new MatchListDismissListener(this));
		else
			builder.setTitle("Connection Time out")
					.setMessage("Error retrieving data, please check connection & try again !")
					.setPositiveButton("Try again !", new MatchListReloadListener(this))
					.setNegativeButton("Exit", new MatchListExitListener(this));
		builder.create().show();
	}

	void openMarketPage() {
		// The package name comes from the running app, so the market link follows whatever package
		// is installed.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ getPackageName())));
	}

	void showInterstitial() {
		new InterstitialAd(this).show();
	}

	/**
	 * Asks for a rating until the user has rated or declined (status -2).
	 */
	@Override
	public void onBackPressed() {
		// Status -2 skips the prompt entirely: the ad is shown and the activity finishes at once.
		if (AppPrefs.getStatus(this) == -2) {
			showInterstitial();
			finish();
			return;
		}
		// Each of the three buttons has its own listener; unlike the retry dialog, this one stays
		// cancelable.
		new AlertDialog.Builder(this).setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate now", new MatchListRateListener(this))
				.setNeutralButton("Later", new MatchListNextListener(this))
				.setNegativeButton("No thanks", new MatchListSkipListener(this)).create().show();
	}
}
