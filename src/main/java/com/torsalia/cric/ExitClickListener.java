/*
 * Dialog button handler that finishes the score screen held by its RefreshTask; the dialog and
 * button index are not used.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class ExitClickListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        task.scoreScreen.finish();
    }

    final RefreshTask task;

    ExitClickListener(RefreshTask refreshtask)
    {
        super();
        task = refreshtask;
    }
}
