package com.torsalia.cric;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.w3c.dom.Element;

/**
 * Shares one schedule entry as plain text. The text holds team, date, time, number and location
 * from the clicked node.
 */
final class ScheduleShareListener
    implements android.widget.AdapterView.OnItemClickListener
{
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The item id is used as the node index. This holds only while ids equal list positions
        // and the rows keep the same order as matchNodes.
        Element element = (Element)schedule.matchNodes.item(Integer.parseInt(String.valueOf(l)));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "\"Live Score Updates & IPL Schedule\"");
        XmlFetcher xmlfetcher = schedule.xmlFetcher;
        // Each tag value is trimmed before use, so a tag value of null would throw here.
        String s = XmlFetcher.getValue(element, "team");
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(s.trim())).append(".\n");
        XmlFetcher xmlfetcher1 = schedule.xmlFetcher;
        String s1 = XmlFetcher.getValue(element, "date");
        StringBuilder stringbuilder1 = stringbuilder.append(s1.trim()).append(" (");
        XmlFetcher xmlfetcher2 = schedule.xmlFetcher;
        String s2 = XmlFetcher.getValue(element, "time");
        StringBuilder stringbuilder2 = stringbuilder1.append(s2.trim()).append(").\n");
        XmlFetcher xmlfetcher3 = schedule.xmlFetcher;
        String s3 = XmlFetcher.getValue(element, "no");
        StringBuilder stringbuilder3 = stringbuilder2.append(s3.trim()).append(" @ ");
        XmlFetcher xmlfetcher4 = schedule.xmlFetcher;
        String s4 = XmlFetcher.getValue(element, "location");
        // The result reads "team.\ndate (time).\nno @ location.\n" followed by the download link.
        intent.putExtra("android.intent.extra.TEXT", stringbuilder3.append(s4.trim()).append(".\nDownload free app https://play.google.com/store/apps/details?id=com.example.scores").toString());
        schedule.startActivity(intent);
    }

    final MatchSchedule schedule;

    ScheduleShareListener(MatchSchedule matchschedule)
    {
        super();
        schedule = matchschedule;
    }
}
