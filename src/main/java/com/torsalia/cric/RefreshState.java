/*
 * The three header states of PullToRefreshListView, driven by its touch and animation code.
 */
package com.torsalia.cric;

enum RefreshState {
	PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING;

}
