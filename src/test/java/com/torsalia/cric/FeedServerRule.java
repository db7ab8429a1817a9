package com.torsalia.cric;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Serves a folder of feeds written by the test through the feed stand-in, and runs each
 * AsyncTask's background inline so that idle() brings its result to the screen.
 */
public class FeedServerRule extends TemporaryFolder {
	private HttpServer server;

	@Override
	protected void before() throws Throwable {
		super.before();
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		server = FeedServer.start(getRoot());
	}

	@Override
	protected void after() {
		server.stop(0);
		super.after();
	}

	void write(String path, String xml) throws Exception {
		File file = new File(getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	/** A live feed match whose every value is its tag and the id, e.g. "venue B". */
	static String match(String id, boolean lastWicket) {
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
}
