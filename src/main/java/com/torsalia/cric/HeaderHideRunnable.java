/*
 * Deferred call that starts the header hide animation on the list owned by the given animation
 * listener.
 */
package com.torsalia.cric;

final class HeaderHideRunnable implements Runnable {
	final PullRefreshAnimationListener animationListener;

	HeaderHideRunnable(PullRefreshAnimationListener listener) {
		super();
		animationListener = listener;
	}

	public final void run() {
		animationListener.listView.resetHeader();
	}
}
