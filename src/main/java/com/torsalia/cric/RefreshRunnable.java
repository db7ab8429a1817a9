package com.torsalia.cric;

/**
 * Posts a refresh of the owner's activity through its refresher when run.
 */
final class RefreshRunnable
    implements Runnable
{
    public final void run()
    {
        owner.matchList.listView.refresh();
    }

    final LiveScoreHolder owner;

    RefreshRunnable(LiveScoreHolder livescoreholder)
    {
        super();
        owner = livescoreholder;
    }
}
