/*
 * Dialog button handler that starts a new MatchLoadTask for the MatchList; a fresh task is needed
 * because each AsyncTask executes only once.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class MatchListReloadListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        new MatchLoadTask(list).execute();
    }

    final MatchList list;

    MatchListReloadListener(MatchList matchlist)
    {
        super();
        list = matchlist;
    }
}
