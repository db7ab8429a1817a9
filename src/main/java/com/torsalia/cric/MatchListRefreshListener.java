/*
 * Pull-to-refresh callback for the match list. It starts MatchLoadTask, then posts RefreshRunnable
 * on the list 100 ms later, even when starting the task threw.
 */
package com.torsalia.cric;

final class MatchListRefreshListener implements RefreshListener {
	final MatchList matchList;

	MatchListRefreshListener(MatchList matchlist) {
		super();
		matchList = matchlist;
	}

	public final void onRefresh() 
	{
		try {
				new MatchLoadTask(matchList).execute();
		}
		catch(Exception exception)
		{
			
		}
			matchList.listView.postDelayed(new RefreshRunnable(this), 100L);
	}
}
