/*
 * Robolectric tests for the single-match score screen, run against canned feed data. Before each
 * test, FeedServerRule serves two matches, A and B, which the tests open at list positions 1 and
 * 2. Each test opens SingleTeamScore through the match list's own click intent. It then works the
 * refresh button, the auto-refresh checkbox, the failure dialog and the share button, and checks
 * the text views, the stored cric status, toasts and started intents.
 */
package com.torsalia.cric;

import static com.torsalia.cric.FeedServerRule.click;
import static com.torsalia.cric.FeedServerRule.idle;
import static com.torsalia.cric.FeedServerRule.match;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleTeamScoreTest {
	@Rule
	public FeedServerRule feed = new FeedServerRule();

	@Before
	public void serveTwoMatches() throws Exception {
		// A is served with true and shows a last-wicket line; B is served with false and leaves
		// that line blank.
		feed.serveLive(match("A", true), match("B", false));
	}

	/** Opens the score screen the way the list does, for the row at that position. */
	private static SingleTeamScore open(int position) {
		MatchList list = MatchListTest.start();
		// Robolectric records the started activity instead of launching it, so the intent is taken
		// from the list and replayed through buildActivity.
		list.listView.performItemClick(null, position, position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		SingleTeamScore screen = Robolectric.buildActivity(SingleTeamScore.class, intent).setup().get();
		// Draining pending work lets the feed load finish before callers read the views.
		idle();
		return screen;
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
		// Match B was served with false, so both the last-wicket text and its label stay empty.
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
		feed.serveLive(match("C", true));
		// Calling run directly stands in for the once-a-minute tick. After one run, C is shown,
		// the status is 1, the box is checked and the manual button is hidden.
		new AutoRefreshRunnable(screen).run();
		idle();
		assertEquals("title C\tsuffix C", text(screen.titleText));
		assertEquals(1, AppPrefs.getCricStatus(screen));
		assertTrue(screen.autoRefreshCheck.isChecked());
		assertEquals(View.GONE, screen.refreshButton.getVisibility());

		// Unchecking stores status 0 and brings the button back. A tick then leaves C on screen,
		// so ticks load new data only while the status is 1.
		click(screen.autoRefreshCheck);
		assertEquals(0, AppPrefs.getCricStatus(screen));
		assertEquals(View.VISIBLE, screen.refreshButton.getVisibility());
		feed.serveLive(match("D", true));
		new AutoRefreshRunnable(screen).run();
		idle();
		assertEquals("title C\tsuffix C", text(screen.titleText));
		click(screen.refreshButton);
		assertEquals("title D\tsuffix D", text(screen.titleText));

		// Checking the box again stores 1, and the next tick loads E.
		click(screen.autoRefreshCheck);
		assertEquals(1, AppPrefs.getCricStatus(screen));
		assertEquals(View.GONE, screen.refreshButton.getVisibility());
		feed.serveLive(match("E", true));
		new AutoRefreshRunnable(screen).run();
		idle();
		assertEquals("title E\tsuffix E", text(screen.titleText));
	}

	@Test
	public void offlineOffersRetryAndExit() throws Exception {
		feed.setOnline(false);
		SingleTeamScore screen = open(1);
		// A failed first load shows this dialog and leaves the title at its loading text.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection failed", shadowOf(dialog).getTitle());
		assertEquals("Loading...", text(screen.titleText));
		feed.setOnline(true);
		// The positive button retries the load, and the negative one finishes the screen.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("title A\tsuffix A", text(screen.titleText));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());

		screen = open(1);
		feed.setOnline(false);
		// A failed manual refresh shows the dialog with status 0, and a successful retry sets the
		// status back to 1.
		click(screen.refreshButton);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection failed", shadowOf(dialog).getTitle());
		assertEquals(0, AppPrefs.getCricStatus(screen));
		feed.setOnline(true);
		feed.serveLive(match("C", true));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("title C\tsuffix C", text(screen.titleText));
		assertEquals(1, AppPrefs.getCricStatus(screen));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void sharesOnlyALoadedScore() {
		feed.setOnline(false);
		SingleTeamScore screen = open(1);
		// With no score loaded, sharing only shows a toast and starts nothing.
		click(screen.findViewById(R.id.shareButton));
		assertEquals("Wait we are loading score..", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		feed.setOnline(true);
		// Once a refresh has loaded A, sharing starts an ACTION_SEND intent. Its subject is the
		// title plus " Score", and its text begins with the date, title, details, the three scores
		// and the summary.
		click(screen.refreshButton);
		click(screen.findViewById(R.id.shareButton));
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("title A Score", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"  Date :date A\ntitle A\ndetails A \n\nscore1 A\nscore2 A\nscore3 A\nsummary A\n\n"));
	}
}
