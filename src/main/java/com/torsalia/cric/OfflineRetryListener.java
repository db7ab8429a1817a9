/*
 * Button handler for the offline dialog that runs a new MatchLoadTask on the same MatchList,
 * because the finished task cannot execute again.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class OfflineRetryListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        new MatchLoadTask(task.list).execute();
    }

    final MatchLoadTask task;

    OfflineRetryListener(MatchLoadTask matchloadtask)
    {
        super();
        task = matchloadtask;
    }
}
