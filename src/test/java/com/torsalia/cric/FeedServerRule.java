/*
 * A JUnit rule built on a temporary folder. Before each test it makes AsyncTasks run their
 * background inline, starts a server over the folder and saves the active network. After the test
 * it stops the server and lets TemporaryFolder delete the folder. Tests write feeds with write or
 * serveLive, switch the network with setOnline, and drive the UI with click and idle.
 */
package com.torsalia.cric;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Serves a folder of feeds written by the test through the feed stand-in, and runs each
 * AsyncTask's background inline so that idle() brings its result to the screen.
 */
public class FeedServerRule extends TemporaryFolder {
	private HttpServer server;
	/**
	 * Saved in before, so setOnline(true) can restore the network Robolectric started with.
	 */
	private NetworkInfo online;

	@Override
	protected void before() throws Throwable {
		super.before();
		// doInBackground then runs on the calling thread, while the result still goes through the
		// main looper, so a test must call idle() to see it.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		server = FeedServer.start(getRoot());
		online = connectivity().getActiveNetworkInfo();
	}

	@Override
	protected void after() {
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
		super.after();
	}

	void write(String path, String xml) throws Exception {
		File file = new File(getRoot(), path);
		// Creates the folders of a nested path such as "cric/live.xml" before writing.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	void serveLive(String... matches) throws Exception {
		// The path matches the path of MatchList.LIVE_URL; called with no arguments, it writes a
		// feed with no match.
		write("cric/live.xml", "<matches>" + String.join("", matches) + "</matches>");
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE);
	}

	void setOnline(boolean on) {
		// A null active network makes the app's connection checks report offline.
		shadowOf(connectivity()).setActiveNetworkInfo(on ? online : null);
	}

	/** A live feed match whose every value is its tag and the id, e.g. "venue B". */
	static String match(String id, boolean lastWicket) {
		// Example: match("B", false) gives <venue>venue B</venue> and <detail3>d3B</detail3>, but
		// no last_wicket tag, so getValue returns null for it.
		StringBuilder xml = new StringBuilder("<match>");
		String tags = "title suffix date status batting_team bowl_team_score match_num venue"
				+ " crnt_pship crr rrr striker non_striker score1 score2 score3 details summary"
				+ (lastWicket ? " last_wicket" : "");
		for (String tag : tags.split(" "))
			xml.append('<').append(tag).append('>').append(tag).append(' ').append(id)
					.append("</").append(tag).append('>');
		for (int i = 1; i <= 24; i++)
			xml.append("<detail").append(i).append(">d").append(i).append(id)
					.append("</detail").append(i).append('>');
		return xml.append("</match>").toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void click(AlertDialog dialog, int button) {
		click(dialog.getButton(button));
	}
}
