/*
 * Listener for the header hide animation. At start it records the refresh state and the list's
 * layout height, enlarges the list by the header container's height and hides the scrollbar. At
 * the end it restores both and pins the header margin. It then either schedules a deferred reset
 * or returns the header to the pull state.
 */
package com.torsalia.cric;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class PullRefreshAnimationListener implements
		android.view.animation.Animation.AnimationListener {

	final PullToRefreshListView listView;
	private RefreshState stateAtStart;
	private int savedHeight;

	PullRefreshAnimationListener(PullToRefreshListView listview) {
		listView = listview;
	}

	public final void onAnimationEnd(Animation animation) {
		// A refresh in progress leaves the header fully shown at margin 0; otherwise the header is
		// pushed up by its own height.
		listView
				.setHeaderTopMargin((stateAtStart == RefreshState.REFRESHING) ? 0
						: -listView.headerView.getHeight());
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = savedHeight;
		listView.setLayoutParams(params);
		if (listView.scrollBarWasEnabled)
			listView.setVerticalScrollBarEnabled(true);
		// Set by settleHeader when a reset was asked for during the animation. The reset runs 100
		// ms later, and the state change below is skipped.
		if (listView.resetPending) {
			listView.resetPending = false;
			listView.postDelayed(new HeaderHideRunnable(this), 100L);
			return;
		}
		if (stateAtStart != RefreshState.REFRESHING)
			listView.setState(RefreshState.PULL_TO_REFRESH);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		// Saved so onAnimationEnd acts on the state the animation began in, not on one changed
		// while it ran.
		stateAtStart = listView.currentState;
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		savedHeight = params.height;
		params.height = listView.getHeight()
				+ listView.headerContainer.getHeight();
		listView.setLayoutParams(params);
		if (listView.scrollBarWasEnabled)
			listView.setVerticalScrollBarEnabled(false);
	}
}
