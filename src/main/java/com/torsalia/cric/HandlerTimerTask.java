/*
 * Bridges a java.util.Timer to a Handler: each timer tick posts the given runnable, so it runs on
 * the handler's thread rather than on the timer's background thread.
 */
package com.torsalia.cric;

import android.os.Handler;

import java.util.TimerTask;

final class HandlerTimerTask extends TimerTask {
	final SingleTeamScore scoreScreen;
	private final Handler handler;
	private final Runnable refreshTask;

	HandlerTimerTask(SingleTeamScore scoreScreen,Handler handler, Runnable refreshTask) {
		super();
		this.scoreScreen = scoreScreen;
		this.handler = handler;
		this.refreshTask = refreshTask;
	}

	@Override
	public final void run() {
		// Only posts; a tick that fires while an earlier post is still pending queues another run.
		handler.post(refreshTask);
	}
}
