/*
 * Dialog button handler that retries the match load with a fresh MatchLoadTask on the same
 * MatchList, because an AsyncTask instance can execute only once.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class LoadRetryListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        new MatchLoadTask(task.list).execute();
    }

    final MatchLoadTask task;

    LoadRetryListener(MatchLoadTask matchloadtask)
    {
        super();
        task = matchloadtask;
    }
}
