package com.torsalia.cric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleTeamScoreTest {
	@Rule
	public FeedServerRule feed = new FeedServerRule();
	private ConnectivityManager connectivity;
	private NetworkInfo online;

	@Before
	public void serveTwoMatches() throws Exception {
		feed.write("cric/live.xml", "<matches>" + FeedServerRule.match("A", true)
				+ FeedServerRule.match("B", false) + "</matches>");
		connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		online = connectivity.getActiveNetworkInfo();
	}

	/** Opens the score screen the way the list does, for the row at that position. */
	private static SingleTeamScore open(int position) {
		MatchList list = MatchListTest.start();
		list.listView.performItemClick(null, position, position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		SingleTeamScore screen = Robolectric.buildActivity(SingleTeamScore.class, intent).setup().get();
		FeedServerRule.idle();
		return screen;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		FeedServerRule.idle();
	}

	private static void click(View view) {
		view.performClick();
		FeedServerRule.idle();
	}

	private static String text(android.widget.TextView view) {
		return view.getText().toString();
	}

	@Test
	public void showsTheTappedMatch() {
		SingleTeamScore screen = open(2);
		assertEquals(View.GONE, screen.loadingView.getVisibility());
		assertEquals("title B\tsuffix B", text(screen.titleText));
		assertEquals("date B", text(screen.dateText));
		assertEquals("score1 B", text(screen.firstScoreText));
		assertEquals("score2 B", text(screen.secondScoreText));
		assertEquals("score3 B", text(screen.thirdScoreText));
		assertEquals("details B", text(screen.matchDetailsText));
		assertEquals("summary B", text(screen.matchSummaryText));
		assertEquals("d1B", text(screen.scoreDetail1Text));
		assertEquals("d12B", text(screen.scoreDetail12Text));
		assertEquals("d24B", text(screen.scoreDetail24Text));
		assertEquals("", text(screen.lastWicketText));
		assertEquals("", text(screen.lastWicketLabel));
		assertTrue(text(screen.lastUpdatedText).startsWith("Last updated @ "));

		screen = open(1);
		assertEquals("title A\tsuffix A", text(screen.titleText));
		assertEquals("last_wicket A", text(screen.lastWicketText));
		assertEquals("Last Wicket :", text(screen.lastWicketLabel));
	}

	@Test
	public void refreshesByHandAndEveryMinuteWhileOn() throws Exception {
		SingleTeamScore screen = open(1);
		assertEquals(View.VISIBLE, screen.refreshButton.getVisibility());
		serve("C");
		new AutoRefreshRunnable(screen).run();
		FeedServerRule.idle();
		assertEquals("title C\tsuffix C", text(screen.titleText));
		assertEquals(1, AppPrefs.getCricStatus(screen));
		assertTrue(screen.autoRefreshCheck.isChecked());
		assertEquals(View.GONE, screen.refreshButton.getVisibility());

		click(screen.autoRefreshCheck);
		assertEquals(0, AppPrefs.getCricStatus(screen));
		assertEquals(View.VISIBLE, screen.refreshButton.getVisibility());
		serve("D");
		new AutoRefreshRunnable(screen).run();
		FeedServerRule.idle();
		assertEquals("title C\tsuffix C", text(screen.titleText));
		click(screen.refreshButton);
		assertEquals("title D\tsuffix D", text(screen.titleText));

		click(screen.autoRefreshCheck);
		assertEquals(1, AppPrefs.getCricStatus(screen));
		assertEquals(View.GONE, screen.refreshButton.getVisibility());
		serve("E");
		new AutoRefreshRunnable(screen).run();
		FeedServerRule.idle();
		assertEquals("title E\tsuffix E", text(screen.titleText));
	}

	private void serve(String id) throws Exception {
		feed.write("cric/live.xml", "<matches>" + FeedServerRule.match(id, true) + "</matches>");
	}

	@Test
	public void offlineOffersRetryAndExit() throws Exception {
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SingleTeamScore screen = open(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection failed", shadowOf(dialog).getTitle());
		assertEquals("Loading...", text(screen.titleText));
		shadowOf(connectivity).setActiveNetworkInfo(online);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("title A\tsuffix A", text(screen.titleText));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());

		screen = open(1);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(screen.refreshButton);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection failed", shadowOf(dialog).getTitle());
		assertEquals(0, AppPrefs.getCricStatus(screen));
		shadowOf(connectivity).setActiveNetworkInfo(online);
		serve("C");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("title C\tsuffix C", text(screen.titleText));
		assertEquals(1, AppPrefs.getCricStatus(screen));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void sharesOnlyALoadedScore() {
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SingleTeamScore screen = open(1);
		click(screen.findViewById(R.id.shareButton));
		assertEquals("Wait we are loading score..", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		click(screen.refreshButton);
		click(screen.findViewById(R.id.shareButton));
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("title A Score", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"  Date :date A\ntitle A\ndetails A \n\nscore1 A\nscore2 A\nscore3 A\nsummary A\n\n"));
	}
}
