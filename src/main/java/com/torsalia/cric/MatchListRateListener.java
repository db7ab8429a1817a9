/*
 * Dialog button handler that stores status -2 in AppPrefs, calls openMarketPage on the MatchList,
 * and then finishes the list activity.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class MatchListRateListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AppPrefs.setStatus(-2, list);
        list.openMarketPage();
        list.finish();
    }

    final MatchList list;

    MatchListRateListener(MatchList matchlist)
    {
        super();
        list = matchlist;
    }
}
