/*
 * Robolectric tests for the live score list, each run against feeds written into the rule's
 * folder. start builds the activity through resume and idles the main looper, so the inline load
 * has finished and its rows or dialog are in place. The tests cover the listing, the offline,
 * empty and missing feed dialogs, pull to refresh, opening a row, and the back button's rating
 * prompt. The prompt's stored status carries across activities within a test.
 */
package com.torsalia.cric;

import static com.torsalia.cric.FeedServerRule.click;
import static com.torsalia.cric.FeedServerRule.idle;
import static com.torsalia.cric.FeedServerRule.match;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchListTest {
	@Rule
	public FeedServerRule feed = new FeedServerRule();

	static MatchList start() {
		MatchList list = Robolectric.buildActivity(MatchList.class).setup().get();
		idle();
		return list;
	}

	@Test
	public void listsEveryMatchOfTheFeed() throws Exception {
		feed.serveLive(match("A", true), match("B", true));
		MatchList list = start();
		assertEquals(View.GONE, list.progressLayout.getVisibility());
		// Two match elements give two rows; the adapter has no header, so position 1 is match B.
		assertEquals(2, list.adapter.getCount());
		View row = list.adapter.getView(1, null, list.listView);
		int[] ids = { R.id.tvMatch, R.id.tvDate, R.id.tvStatus, R.id.tvBattingTeam,
				R.id.tvBowlTeamScore, R.id.tvMatchNum, R.id.tvVenue, R.id.tvCRNTPSHIP, R.id.tvCRR,
				R.id.tvRRR, R.id.tvstrikerdetails, R.id.tvnonstrikerdetails };
		// Each tag lines up with the view id at the same index, and match() fills each with "tag
		// B".
		String[] tags = { "title", "date", "status", "batting_team", "bowl_team_score",
				"match_num", "venue", "crnt_pship", "crr", "rrr", "striker", "non_striker" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(tags[i] + " B", ((TextView) row.findViewById(ids[i])).getText().toString());
		// A load that finds matches shows no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineOffersRetryAndExit() throws Exception {
		feed.serveLive(match("A", true));
		// Set before start, so the activity's first network check already finds no connection.
		feed.setOnline(false);
		MatchList list = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection failed", shadowOf(dialog).getTitle());

		feed.setOnline(true);
		MatchRowAdapter before = list.adapter;
		// Retry while online runs a new load, which always builds a new adapter.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertNotSame(before, list.adapter);
		// The feed holds a match this time, so the retry opens no further dialog.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(list.isFinishing());
	}

	@Test
	public void emptyOrMissingFeedOffersRetry() throws Exception {
		// A feed with no match element still parses, so the empty-feed wording is expected rather
		// than the timeout one.
		feed.write("cric/live.xml", "<matches></matches>");
		MatchList list = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No live match", shadowOf(dialog).getTitle());
		feed.serveLive(match("A", true));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list.adapter.getCount());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(list.isFinishing());

		// With the file gone the fetch fails, and fetchOk stays false on the new activity.
		new java.io.File(feed.getRoot(), "cric/live.xml").delete();
		list = start();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection Time out", shadowOf(dialog).getTitle());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// The feed is still missing, so retry ends in a new dialog.
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		// Exit from the timeout dialog is expected to leave the stored cric status at 1.
		assertEquals(1, AppPrefs.getCricStatus(list));
		assertTrue(list.isFinishing());
	}

	@Test
	public void pullDownRefreshesTheList() throws Exception {
		feed.serveLive(match("A", true));
		MatchList list = start();
		feed.serveLive(match("A", true), match("B", true));
		TextView header = (TextView) list.listView.headerView.findViewById(R.id.text);
		assertEquals("Pull to refresh…", header.getText().toString());

		// All events share one time; moving from y 0 to 600 is expected to turn the header text to
		// the release prompt.
		long now = SystemClock.uptimeMillis();
		touch(list, now, MotionEvent.ACTION_DOWN, 0);
		touch(list, now, MotionEvent.ACTION_MOVE, 600);
		assertEquals("Release to refresh…", header.getText().toString());
		// Releasing starts the refresh, which runs inline and loads the second feed's two matches.
		touch(list, now, MotionEvent.ACTION_UP, 600);
		assertEquals(2, list.adapter.getCount());

		// Two seconds of looper time let the header's delayed reset run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("Pull to refresh…", header.getText().toString());
		assertEquals(RefreshState.PULL_TO_REFRESH, list.listView.currentState);
	}

	private static void touch(MatchList list, long time, int action, float y) {
		// obtain takes down time, event time, action, x, y and meta state; x stays at 10.
		list.listView.onTouchEvent(MotionEvent.obtain(time, time, action, 10, y, 0));
		idle();
	}

	@Test
	public void tappingARowOpensThatMatch() throws Exception {
		feed.serveLive(match("A", true), match("B", true));
		MatchList list = start();
		// List position 2 is match B, since position 0 of this list is the pull header; it becomes
		// the extra "2".
		list.listView.performItemClick(null, 2, 2);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(SingleTeamScore.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("cnt"));
	}

	@Test
	public void backAsksForARatingUntilRatedOrDeclined() throws Exception {
		feed.serveLive(match("A", true));
		// Later stores 1 and no thanks stores -2, each on a fresh activity; the stored status
		// outlives the activity.
		assertEquals(1, pressBackAndClick(DialogInterface.BUTTON_NEUTRAL));
		assertEquals(-2, pressBackAndClick(DialogInterface.BUTTON_NEGATIVE));

		MatchList list = start();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// With status -2, the back press shows no new dialog and finishes at once.
		list.onBackPressed();
		assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(list.isFinishing());

		// Resetting to 0 brings the prompt back, and rate now both stores -2 and opens the market
		// link.
		AppPrefs.setStatus(0, list);
		assertEquals(-2, pressBackAndClick(DialogInterface.BUTTON_POSITIVE));
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.torsalia.cric", market.getDataString());
	}

	/** Presses back on a new list, clicks the prompt's button and returns the stored status. */
	private static int pressBackAndClick(int button) {
		MatchList list = start();
		list.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate this app", shadowOf(dialog).getTitle());
		assertFalse(list.isFinishing());
		click(dialog, button);
		assertTrue(list.isFinishing());
		return AppPrefs.getStatus(list);
	}
}
