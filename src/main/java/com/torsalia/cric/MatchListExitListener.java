/*
 * Dialog button handler that stores cric status 1 through AppPrefs, using the application context
 * rather than the activity, and then finishes the MatchList.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class MatchListExitListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AppPrefs.setCricStatus(1, list.getApplicationContext());
        list.finish();
    }

    final MatchList list;

    MatchListExitListener(MatchList matchlist)
    {
        super();
        list = matchlist;
    }
}
