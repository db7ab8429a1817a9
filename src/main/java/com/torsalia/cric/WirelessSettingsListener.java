/*
 * Dialog button handler that opens the system wireless settings with request code 0. The intent
 * carries "settings" under the key held in MatchSchedule.scheduleFilter, and it is also set as the
 * schedule's OK result, which its caller receives when the schedule finishes.
 */
package com.torsalia.cric;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        intent.putExtra(MatchSchedule.scheduleFilter, "settings");
        schedule.setResult(Activity.RESULT_OK, intent);
        schedule.startActivityForResult(intent, 0);
    }

    final MatchSchedule schedule;

    WirelessSettingsListener(MatchSchedule matchschedule)
    {
        super();
        schedule = matchschedule;
    }
}
