/*
 * Binds a list of MatchRow objects to rows inflated from R.layout.matches_row. The list view asks
 * getCount for the size and getView for each position. getView reuses a recycled row when one is
 * passed in and copies twelve MatchRow fields into that row's TextViews.
 */
package com.torsalia.cric;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class MatchRowAdapter extends BaseAdapter
    implements android.view.View.OnClickListener
{

    /**
     * The list is stored as given. Every element must be a MatchRow, or the cast in getView fails.
     */
    public MatchRowAdapter(Context context, List matches)
    {
        inflatedCount = 0;
        this.context = context;
        this.matches = matches;
    }

    public final int getCount()
    {
        return matches.size();
    }

    public final Object getItem(int i)
    {
        return matches.get(i);
    }

    /**
     * Each id is the position itself, so row 0 has id 0; a click handler that reads the id gets
     * the same index as the position.
     */
    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // The row is fetched before the recycle check, so an index outside the list throws here.
        MatchRow matchrow = (MatchRow)matches.get(i);
        // Only a null convertView is inflated. A recycled row keeps its child views, which are
        // looked up again and overwritten below.
        if(view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
            inflatedCount++;
            // The row is inflated with no parent, so the layout params of the XML root are not
            // applied against the ListView.
            view = layoutinflater.inflate(R.layout.matches_row, null);
        }
        TextView matchText = (TextView)view.findViewById(R.id.tvMatch);
        TextView dateText = (TextView)view.findViewById(R.id.tvDate);
        TextView battingTeamText = (TextView)view.findViewById(R.id.tvBattingTeam);
        TextView statusText = (TextView)view.findViewById(R.id.tvStatus);
        TextView bowlTeamScoreText = (TextView)view.findViewById(R.id.tvBowlTeamScore);
        TextView matchNumText = (TextView)view.findViewById(R.id.tvMatchNum);
        TextView venueText = (TextView)view.findViewById(R.id.tvVenue);
        TextView crntPshipText = (TextView)view.findViewById(R.id.tvCRNTPSHIP);
        TextView crrText = (TextView)view.findViewById(R.id.tvCRR);
        TextView rrrText = (TextView)view.findViewById(R.id.tvRRR);
        TextView strikerText = (TextView)view.findViewById(R.id.tvstrikerdetails);
        TextView nonStrikerText = (TextView)view.findViewById(R.id.tvnonstrikerdetails);
        // Every field is set on each call, so a recycled row keeps nothing from the match it
        // showed before.
        matchText.setText(matchrow.getMatch());
        dateText.setText(matchrow.getDate());
        statusText.setText(matchrow.getStatus());
        battingTeamText.setText(matchrow.getBattingTeam());
        bowlTeamScoreText.setText(matchrow.getBowlTeamScore());
        matchNumText.setText(matchrow.getMatchNum());
        venueText.setText(matchrow.getVenue());
        crntPshipText.setText(matchrow.getCrntPship());
        crrText.setText(matchrow.getCrr());
        rrrText.setText(matchrow.getRrr());
        strikerText.setText(matchrow.getStriker());
        nonStrikerText.setText(matchrow.getNonStriker());
        return view;
    }

    public final void onClick(View view)
    {
    }

    private Context context;
    private List matches;
    private int inflatedCount;
}
