/*
 * Opens SingleTeamScore when a match row is tapped, passing the row's position as the string extra
 * "cnt"; for example, tapping the third row sends "2".
 */
package com.torsalia.cric;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MatchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(list, SingleTeamScore.class);
        intent.putExtra("cnt", String.valueOf(i));
        list.startActivity(intent);
    }

    final MatchList list;

    MatchItemClickListener(MatchList matchlist)
    {
        super();
        list = matchlist;
    }
}
