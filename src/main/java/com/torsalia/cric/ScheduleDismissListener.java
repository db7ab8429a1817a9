/*
 * Dialog button handler that dismisses the dialog and then finishes the MatchSchedule activity it
 * was built with.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class ScheduleDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        schedule.finish();
    }

    final MatchSchedule schedule;

    ScheduleDismissListener(MatchSchedule matchschedule)
    {
        super();
        schedule = matchschedule;
    }
}
