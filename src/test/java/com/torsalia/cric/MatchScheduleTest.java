/*
 * Robolectric tests for the schedule tab, run against a schedule feed written by serveSchedule.
 * They check the rows and the shared text of a tapped match, the load error dialog's three
 * buttons, and that back stops asking once the user has declined. start builds the activity
 * through resume and idles, so the inline load and its dialog are done.
 */
package com.torsalia.cric;

import static com.torsalia.cric.FeedServerRule.click;
import static com.torsalia.cric.FeedServerRule.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchScheduleTest {
	@Rule
	public FeedServerRule feed = new FeedServerRule();

	/**
	 * The first seven follow ROW_KEYS in order; date, time and location appear only in the
	 * expected share text.
	 */
	private static final String[] TAGS = { "dispyear", "dispdate", "dispday", "dispmatchno",
			"team", "datetime", "no", "date", "time", "location" };

	/**
	 * Writes matches A and B, each tag holding "tag id", e.g. <team>team B</team>.
	 */
	private void serveSchedule() throws Exception {
		StringBuilder xml = new StringBuilder("<schedule>");
		for (String id : new String[] { "A", "B" }) {
			xml.append("<match>");
			for (String tag : TAGS)
				xml.append('<').append(tag).append('>').append(tag).append(' ').append(id)
						.append("</").append(tag).append('>');
			xml.append("</match>");
		}
		feed.write("cric/schedule.xml", xml.append("</schedule>").toString());
	}

	private static MatchSchedule start() {
		MatchSchedule schedule = Robolectric.buildActivity(MatchSchedule.class).setup().get();
		idle();
		return schedule;
	}

	@Test
	public void listsTheScheduleAndSharesATappedMatch() throws Exception {
		serveSchedule();
		MatchSchedule schedule = start();
		assertEquals(View.GONE, schedule.progressLayout.getVisibility());
		assertEquals(2, schedule.listView.getAdapter().getCount());
		View row = schedule.listView.getAdapter().getView(1, null, schedule.listView);
		int[] ids = { R.id.tvYear, R.id.tvDate, R.id.tvDay, R.id.tvMatchNo, R.id.tvTeamNames,
				R.id.tvDateTime, R.id.tvMatchNoLocation };
		// Only the first seven TAGS are checked, one per view id.
		for (int i = 0; i < ids.length; i++)
			assertEquals(TAGS[i] + " B", ((TextView) row.findViewById(ids[i])).getText().toString());

		// This list has no header, so position 1 is match B.
		schedule.listView.performItemClick(row, 1, 1);
		Intent share = shadowOf(schedule).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Example: the team, date, time, no and location values of match B fill the text; only the
		// start, up to "Download free app ", is checked.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"team B.\ndate B (time B).\nno B @ location B.\nDownload free app "));
	}

	@Test
	public void loadErrorOffersRetrySettingsAndExit() throws Exception {
		// No feed was written, so the first load fails.
		MatchSchedule schedule = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection failed", shadowOf(dialog).getTitle());

		serveSchedule();
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, schedule.listView.getAdapter().getCount());
		// The successful retry shows no new dialog, so the old one stays the latest.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		// Settings opens the system wireless settings screen, matched by its action string.
		assertEquals("android.settings.WIRELESS_SETTINGS",
				shadowOf(schedule).getNextStartedActivity().getAction());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(schedule.isFinishing());
	}

	@Test
	public void backAsksUntilDeclined() throws Exception {
		serveSchedule();
		// Here the positive button is later and stores 1; no thanks stores -2.
		assertEquals(1, pressBackAndClick(DialogInterface.BUTTON_POSITIVE));
		assertEquals(-2, pressBackAndClick(DialogInterface.BUTTON_NEGATIVE));

		MatchSchedule schedule = start();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Once -2 is stored, back shows nothing new and finishes.
		schedule.onBackPressed();
		assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(schedule.isFinishing());
	}

	private static int pressBackAndClick(int button) {
		MatchSchedule schedule = start();
		schedule.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate this app", shadowOf(dialog).getTitle());
		assertFalse(schedule.isFinishing());
		click(dialog, button);
		assertTrue(schedule.isFinishing());
		return AppPrefs.getStatus(schedule);
	}
}
