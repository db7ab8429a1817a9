/*
 * Loads the match schedule off the UI thread and then shows it. onPreExecute hides the list behind
 * the progress layout, and doInBackground calls loadSchedule. onPostExecute reads the static
 * MatchSchedule.loadStatus: the value "true", in any letter case, binds matchRows to the list, and
 * any other value shows the load error.
 */
package com.torsalia.cric;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

final class ScheduleLoadTask extends AsyncTask
{

    ScheduleLoadTask(MatchSchedule matchschedule)
    {
        super();
        schedule = matchschedule;
    }

    public final Object doInBackground(Object aobj[])
    {
        schedule.loadSchedule();
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        if(MatchSchedule.loadStatus.equalsIgnoreCase("true"))
        {
            // SimpleAdapter pairs keys and view ids by index, so "dispyear" fills tvYear and "no"
            // fills tvMatchNoLocation; both arrays must keep the same order.
            SimpleAdapter simpleadapter = new SimpleAdapter(schedule, schedule.matchRows, R.layout.list_item, new String[] {
                "dispyear", "dispdate", "dispday", "dispmatchno", "team", "datetime", "no"
            }, new int[] {
                R.id.tvYear, R.id.tvDate, R.id.tvDay, R.id.tvMatchNo, R.id.tvTeamNames, R.id.tvDateTime, R.id.tvMatchNoLocation
            });
            ListView listview = (ListView)schedule.findViewById(R.id.lvMain);
            listview.setAdapter(simpleadapter);
            schedule.progressLayout.setVisibility(View.GONE);
            schedule.listView.setVisibility(View.VISIBLE);
        } else
        {
            schedule.progressLayout.setVisibility(View.GONE);
            schedule.listView.setVisibility(View.VISIBLE);
            // The status is cleared before the error is shown, so the next result is displayed
            // only if loadStatus reads "true" again by then.
            MatchSchedule.loadStatus = "";
            schedule.showLoadError();
        }
    }

    public final void onPreExecute()
    {
        super.onPreExecute();
        schedule.listView.setVisibility(View.GONE);
        schedule.progressLayout.setVisibility(View.VISIBLE);
    }

    final MatchSchedule schedule;
}
