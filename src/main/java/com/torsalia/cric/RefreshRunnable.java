package com.torsalia.cric;

/**
 * Ends the Live Score list's pull refresh when run; refresh() slides its header away.
 */
final class RefreshRunnable
    implements Runnable
{
    public final void run()
    {
        owner.matchList.listView.refresh();
    }

    final MatchListRefreshListener owner;

    RefreshRunnable(MatchListRefreshListener listener)
    {
        super();
        owner = listener;
    }
}
