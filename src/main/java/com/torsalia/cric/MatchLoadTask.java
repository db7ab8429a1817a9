/*
 * Loads the match list in the background and updates MatchList's views around that load.
 * onPreExecute runs first on the UI thread: it clears fetchOk and swaps the list for the progress
 * layout. doInBackground then calls loadMatches off the UI thread. onPostExecute checks the
 * network, restores the list, binds the adapter and asks for a retry when the adapter is empty.
 */
package com.torsalia.cric;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

final class MatchLoadTask extends AsyncTask
{

    MatchLoadTask(MatchList matchlist)
    {
        super();
        list = matchlist;
    }

    public final Object doInBackground(Object aobj[])
    {
        list.loadMatches();
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        // The network check runs only after loading, so an offline device still goes through
        // loadMatches before any dialog appears.
        if(!list.isNetworkAvailable())
        {
            list.fetchOk = false;
            if(list.fetchOk)
            {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(list);
                builder.setMessage("Error retrieving data, please check connection & try again !").setTitle("Connection Time out").setCancelable(false).setPositiveButton("Try again !", new LoadRetryListener(this)).setNegativeButton("Exit", new LoadExitListener(this));
                AlertDialog alertdialog = builder.create();
                if(!alertdialog.isShowing())
                    alertdialog.show();
            } else
            {
                // Both buttons of this non-cancelable dialog go through the task: "Try again !"
                // starts a new MatchLoadTask and "Exit" finishes the list.
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(list);
                builder1.setMessage("To use this application, you need to be connected to a network.").setTitle("Connection failed").setCancelable(false).setPositiveButton("Try again !", new OfflineRetryListener(this)).setNegativeButton("Exit", new OfflineExitListener(this));
                builder1.create().show();
            }
        }
        // This step runs whether or not a dialog was shown, so the progress layout is hidden and
        // the list is shown again.
        list.progressLayout.setVisibility(View.GONE);
        list.listView.setVisibility(View.VISIBLE);
        try
        {
            list.listView.setAdapter(list.adapter);
            // An empty adapter (count 0) brings up the retry dialog. Any exception from binding or
            // counting, such as a missing adapter, ends the method quietly with no dialog.
            if(list.adapter.getCount() == 0)
                list.showRetryDialog();
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public final void onPreExecute()
    {
        super.onPreExecute();
        list.fetchOk = false;
        list.listView.setVisibility(View.GONE);
        list.progressLayout.setVisibility(View.VISIBLE);
    }

    final MatchList list;
}
