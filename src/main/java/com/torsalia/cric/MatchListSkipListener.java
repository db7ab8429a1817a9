/*
 * Dialog button handler that stores status -2 in AppPrefs, calls showInterstitial, and finishes
 * the MatchList, rather than incrementing the status as the Next handler does.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class MatchListSkipListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AppPrefs.setStatus(-2, list);
        list.showInterstitial();
        list.finish();
    }

    final MatchList list;

    MatchListSkipListener(MatchList matchlist)
    {
        super();
        list = matchlist;
    }
}
