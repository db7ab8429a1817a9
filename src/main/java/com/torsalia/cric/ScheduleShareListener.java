/*
 * Shares a tapped schedule entry as plain text. The row id picks the matching XML element from
 * schedule.matchNodes, and that element's tag values are joined into one message. A SEND intent
 * then lets the user choose where to send it.
 */
package com.torsalia.cric;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.w3c.dom.Element;

final class ScheduleShareListener
    implements android.widget.AdapterView.OnItemClickListener
{
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The long id is turned into an int through its string form, so id 4 reads node 4; an id
        // beyond int range throws NumberFormatException.
        Element element = (Element)schedule.matchNodes.item(Integer.parseInt(String.valueOf(l)));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "\"Live Score Updates & IPL Schedule\"");
        // Each tag value is trimmed before use, so a tag value of null would throw here. The result
        // reads "team.\ndate (time).\nno @ location.\n" followed by the download link.
        intent.putExtra("android.intent.extra.TEXT", XmlFetcher.getValue(element, "team").trim() + ".\n"
                + XmlFetcher.getValue(element, "date").trim() + " ("
                + XmlFetcher.getValue(element, "time").trim() + ").\n"
                + XmlFetcher.getValue(element, "no").trim() + " @ "
                + XmlFetcher.getValue(element, "location").trim()
                + ".\nDownload free app https://play.google.com/store/apps/details?id=com.example.scores");
        // The intent carries no chooser, so the system decides how to present the apps that can
        // receive plain text.
        schedule.startActivity(intent);
    }

    final MatchSchedule schedule;

    ScheduleShareListener(MatchSchedule matchschedule)
    {
        super();
        schedule = matchschedule;
    }
}
