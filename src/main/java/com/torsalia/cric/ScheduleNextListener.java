/*
 * Dialog button handler that raises the stored AppPrefs status by one (for example, 2 becomes 3),
 * calls showInterstitial on the schedule, and then finishes the MatchSchedule activity.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class ScheduleNextListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AppPrefs.setStatus(1 + AppPrefs.getStatus(schedule), schedule);
        schedule.showInterstitial();
        schedule.finish();
    }

    final MatchSchedule schedule;

    ScheduleNextListener(MatchSchedule matchschedule)
    {
        super();
        schedule = matchschedule;
    }
}
