/*
 * Dialog button handler that finishes the MatchList owned by the MatchLoadTask it was built with;
 * the dialog and button index are not used.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class LoadExitListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        task.list.finish();
    }

    final MatchLoadTask task;

    LoadExitListener(MatchLoadTask matchloadtask)
    {
        super();
        task = matchloadtask;
    }
}
