/*
 * Dialog button handler that dismisses the dialog and then reloads the matches with a new
 * MatchLoadTask, keeping the MatchList open.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class MatchListRetryListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        new MatchLoadTask(list).execute();
    }

    final MatchList list;

    MatchListRetryListener(MatchList matchlist)
    {
        super();
        list = matchlist;
    }
}
