/*
 * Robolectric tests for the home screen's start: the progress dialog, the two tabs, and the dialog
 * chosen from the ad feed at "ad/cric_score.xml". start only creates the activity and then idles,
 * so the inline feed load and any dialog it opens are done.
 */
package com.torsalia.cric;

import static com.torsalia.cric.FeedServerRule.click;
import static com.torsalia.cric.FeedServerRule.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

@RunWith(RobolectricTestRunner.class)
public class MyHomeActivityTest {
	@Rule
	public FeedServerRule feed = new FeedServerRule();

	/**
	 * Only the version and the advertised app link vary; every other ad value is fixed and
	 * asserted by the tests.
	 */
	private void serveAd(String version, String appUrl) throws Exception {
		feed.write("ad/cric_score.xml", "<ads><ad><app_version>" + version
				+ "</app_version><update_title>Version 2 is out</update_title>"
				+ "<update_url>http://updates.example/new</update_url>"
				+ "<dialog_title>Try our app</dialog_title><button_lbl>Install</button_lbl>"
				+ "<app_title>A free app</app_title><app_url>" + appUrl + "</app_url></ad></ads>");
	}

	private MyHomeActivity start() {
		MyHomeActivity activity = Robolectric.buildActivity(MyHomeActivity.class).create().get();
		idle();
		return activity;
	}

	private static void assertTab(MyHomeActivity activity, String title, Class<?> screen) {
		// Each tab's tag is "tab" plus its title, e.g. "tabSchedule".
		ShadowTabSpec tab = shadowOf(shadowOf(activity.getTabHost()).getSpecByTag("tab" + title));
		assertEquals(title, ((TextView) tab.getIndicatorAsView().findViewById(R.id.title)).getText());
		assertEquals(screen.getName(), tab.getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void startShowsProgressThenBothTabs() throws Exception {
		// the sample feed: the same version as the manifest's, advertising this app itself
		feed.write("ad/cric_score.xml", new String(Files.readAllBytes(Paths.get("stubs/feed/ad/cric_score.xml")),
				StandardCharsets.UTF_8));
		// Built without idling, so the progress dialog is still up before the feed result arrives.
		MyHomeActivity activity = Robolectric.buildActivity(MyHomeActivity.class).create().get();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("Please Wait...", shadowOf(progress).getMessage());

		// Idling delivers the load's result, which is expected to dismiss the progress dialog and
		// leave both tabs set.
		idle();
		assertFalse(progress.isShowing());
		assertTab(activity, "Live Score", MatchList.class);
		assertTab(activity, "Schedule", MatchSchedule.class);
		// The progress dialog is still the latest, so neither an update dialog nor an ad dialog
		// was shown.
		assertSame(progress, ShadowDialog.getLatestDialog());
	}

	@Test
	public void newerVersionOffersUpdate() throws Exception {
		// Version 1.1 is expected to count as newer, so the update dialog comes up with
		// update_title as its message.
		serveAd("1.1", "market://details?id=com.torsalia.cric");
		MyHomeActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New Update Available", shadowOf(dialog).getTitle());
		assertEquals("Version 2 is out", shadowOf(dialog).getMessage());

		// The positive button opens update_url, not the advertised app link.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://updates.example/new", intent.getDataString());
	}

	@Test
	public void missingAdvertisedAppIsOffered() throws Exception {
		// With version 1.0 there is no update dialog; the ad for another package comes up with
		// dialog_title, app_title and button_lbl.
		serveAd("1.0", "market://details?id=com.example.other");
		MyHomeActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Try our app", shadowOf(dialog).getTitle());
		assertEquals("A free app", shadowOf(dialog).getMessage());
		assertEquals("Install", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

		// Install opens app_url with a view intent.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.example.other",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
