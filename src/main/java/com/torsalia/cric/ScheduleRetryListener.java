/*
 * Dialog button handler that dismisses the dialog and runs a new ScheduleLoadTask, because one
 * AsyncTask instance cannot be executed a second time.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class ScheduleRetryListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        new ScheduleLoadTask(schedule).execute();
    }

    final MatchSchedule schedule;

    ScheduleRetryListener(MatchSchedule matchschedule)
    {
        super();
        schedule = matchschedule;
    }
}
