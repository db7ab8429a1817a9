package com.torsalia.cric;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Binds each MatchRow in the list to one matches_row view with twelve text fields. Positions run
 * from 0 to getCount() - 1, and an empty list gives no rows.
 */
public final class MatchRowAdapter extends BaseAdapter
    implements android.view.View.OnClickListener
{

    public MatchRowAdapter(Context context1, List list1)
    {
        inflatedCount = 0;
        context = context1;
        matches = list1;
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
     * The row position serves as its id, so ids change when the list contents shift.
     */
    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        MatchRow matchrow;
        TextView textview;
        TextView textview1;
        TextView textview2;
        TextView textview3;
        TextView textview4;
        TextView textview5;
        TextView textview6;
        TextView textview7;
        TextView textview8;
        TextView textview9;
        TextView textview10;
        android.view.LayoutInflater layoutinflater;
        view1 = view;
        matchrow = (MatchRow)matches.get(i);
        // Views are inflated only when the ListView has no recycled view to offer. inflatedCount
        // counts these inflations.
        if(view1 == null)
        {
            layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
            inflatedCount++;
            view1 = layoutinflater.inflate(R.layout.matches_row, null);
        }
        // The fields are looked up on every call, whether the view is new or recycled, because
        // every field is overwritten below.
        textview = (TextView)view1.findViewById(R.id.tvMatch);
        textview1 = (TextView)view1.findViewById(R.id.tvDate);
        textview2 = (TextView)view1.findViewById(R.id.tvBattingTeam);
        textview3 = (TextView)view1.findViewById(R.id.tvStatus);
        textview4 = (TextView)view1.findViewById(R.id.tvBowlTeamScore);
        textview5 = (TextView)view1.findViewById(R.id.tvMatchNum);
        textview6 = (TextView)view1.findViewById(R.id.tvVenue);
        textview7 = (TextView)view1.findViewById(R.id.tvCRNTPSHIP);
        textview8 = (TextView)view1.findViewById(R.id.tvCRR);
        textview9 = (TextView)view1.findViewById(R.id.tvRRR);
        textview10 = (TextView)view1.findViewById(R.id.tvstrikerdetails);
        TextView textview11 = (TextView)view1.findViewById(R.id.tvnonstrikerdetails);
        textview.setText(matchrow.getMatch());
        textview1.setText(matchrow.getDate());
        textview3.setText(matchrow.getStatus());
        textview2.setText(matchrow.getBattingTeam());
        textview4.setText(matchrow.getBowlTeamScore());
        textview5.setText(matchrow.getMatchNum());
        textview6.setText(matchrow.getVenue());
        textview7.setText(matchrow.getCrntPship());
        textview8.setText(matchrow.getCrr());
        textview9.setText(matchrow.getRrr());
        textview10.setText(matchrow.getStriker());
        textview11.setText(matchrow.getNonStriker());
        return view1;
    }

    public final void onClick(View view)
    {
    }

    private Context context;
    private List matches;
    private int inflatedCount;
}
