/*
 * Dialog button handler that stores status -2 in AppPrefs, calls showInterstitial on the schedule,
 * and finishes the MatchSchedule, rather than incrementing the status as the Next handler does.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class ScheduleSkipListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AppPrefs.setStatus(-2, schedule);
        schedule.showInterstitial();
        schedule.finish();
    }

    final MatchSchedule schedule;

    ScheduleSkipListener(MatchSchedule matchschedule)
    {
        super();
        schedule = matchschedule;
    }
}
