/*
 * One-shot layout callback that records the measured header height and tucks the header above the
 * top of the list.
 */
package com.torsalia.cric;

import android.view.ViewTreeObserver;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PullToRefreshListView listView;

	HeaderLayoutListener(PullToRefreshListView listview) {
		super();
		listView = listview;
	}

	public final void onGlobalLayout() {
		int h = listView.headerView.getHeight();
		if (h > 0) {
			// The field is static, so this height is shared by every PullToRefreshListView and is
			// read again by onScrollChanged.
			PullToRefreshListView.headerHeight = h;
			if (PullToRefreshListView.headerHeight > 0
					&& listView.currentState != RefreshState.REFRESHING)
				listView.setHeaderTopMargin(-PullToRefreshListView.headerHeight);
		}
		// The listener is removed even when the height was still 0, so in that case no height is
		// recorded here.
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
