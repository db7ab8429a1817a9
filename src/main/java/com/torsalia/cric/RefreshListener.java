/*
 * Callback that PullToRefreshListView invokes when it enters the refreshing state.
 */
package com.torsalia.cric;

public interface RefreshListener {

	public abstract void onRefresh();
}
