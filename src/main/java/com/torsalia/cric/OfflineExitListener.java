/*
 * Button handler for the offline dialog that finishes the MatchList owned by its MatchLoadTask;
 * the dialog and button index are not used.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class OfflineExitListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        task.list.finish();
    }

    final MatchLoadTask task;

    OfflineExitListener(MatchLoadTask matchloadtask)
    {
        super();
        task = matchloadtask;
    }
}
