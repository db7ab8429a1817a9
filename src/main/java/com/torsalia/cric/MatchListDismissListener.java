/*
 * Dialog button handler that dismisses the dialog first and then finishes the MatchList, so the
 * dialog is closed before its activity ends.
 */
package com.torsalia.cric;

import android.content.DialogInterface;

final class MatchListDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        list.finish();
    }

    final MatchList list;

    MatchListDismissListener(MatchList matchlist)
    {
        super();
        list = matchlist;
    }
}
