/*
 * Dialog button handler that restarts loading: it sets the score screen's title to "Loading...",
 * stores cric status 1 through AppPrefs, then runs a new RefreshTask.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class LoadClickListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        task.scoreScreen.titleText.setText("Loading...");
        AppPrefs.setCricStatus(1, task.scoreScreen.getApplicationContext());
        new RefreshTask(task.scoreScreen).execute();
    }

    final RefreshTask task;

    LoadClickListener(RefreshTask refreshtask)
    {
        super();
        task = refreshtask;
    }
}
