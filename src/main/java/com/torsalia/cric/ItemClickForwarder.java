/*
 * Acts as the list's real item-click listener, so a click can reset header bookkeeping before the
 * caller's listener runs.
 */
package com.torsalia.cric;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder implements
		android.widget.AdapterView.OnItemClickListener {

	final PullToRefreshListView listView;

	ItemClickForwarder(PullToRefreshListView listview) {
		listView = listview;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// Lets the next scroll re-hide the header once more in onScrollChanged.
		listView.scrollAdjusted = false;
		if (listView.userItemClickListener != null)
			listView.userItemClickListener.onItemClick(adapterview, view, i, l);
	}
}
