/*
 * Dialog button handler that adds one to the stored AppPrefs status (for example, 3 becomes 4),
 * calls showInterstitial on the MatchList, and then finishes it.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class MatchListNextListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AppPrefs.setStatus(1 + AppPrefs.getStatus(list), list);
        list.showInterstitial();
        list.finish();
    }

    final MatchList list;

    MatchListNextListener(MatchList matchlist)
    {
        super();
        list = matchlist;
    }
}
