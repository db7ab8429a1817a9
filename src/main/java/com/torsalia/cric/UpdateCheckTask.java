/*
 * Checks for a newer version of the app. In the background it records the installed versionName in
 * MyHomeActivity.currentVersion and loads the server values. Back on the UI thread it shows an
 * update dialog when the server version is higher. Otherwise it offers the app named by appUrl if
 * that package is not installed.
 */
package com.torsalia.cric;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

final class UpdateCheckTask extends AsyncTask
{

    UpdateCheckTask(MyHomeActivity myhomeactivity)
    {
        super();
        activity = myhomeactivity;
    }

    private String loadVersionName()
    {
        try
        {
            PackageManager packagemanager = activity.getPackageManager();
            String s = activity.getPackageName();
            // If the package is not found, currentVersion is set to "?", which makes the float
            // comparison in onPostExecute throw, so no dialog appears.
            MyHomeActivity.currentVersion = packagemanager.getPackageInfo(s, 0).versionName;
        }
        catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) { MyHomeActivity.currentVersion = "?"; }
        // The server info must be loaded here, off the UI thread, because onPostExecute reads
        // appVersion and appUrl.
        activity.fetchUpdateInfo();
        return null;
    }

    public final Object doInBackground(Object aobj[])
    {
        return loadVersionName();
    }

    protected final void onPostExecute(Object obj)
    {
        // Every parse and dialog step sits in this try, so any failure, such as a null or
        // non-numeric version string, ends the check without a dialog.
        try
        {
            // Offer an update when the server's version is newer than the installed one
            if(Float.parseFloat(MyHomeActivity.appVersion) > Float.parseFloat(MyHomeActivity.currentVersion))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(MyHomeActivity.updateTitle).setTitle("New Update Available").setCancelable(false).setPositiveButton("Update Now", new UpdateNowListener(this)).setNegativeButton("Cancel", new UpdateCancelListener(this));
                builder.create().show();
            } else
            if(MyHomeActivity.appUrl.length() > 2 && !activity.isPackageInstalled(MyHomeActivity.appUrl.substring(20)))
            {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setMessage(MyHomeActivity.appTitle).setTitle(MyHomeActivity.dialogTitle).setCancelable(false).setPositiveButton(MyHomeActivity.buttonLabel, new DataPositiveListener(this)).setNegativeButton("Cancel", new UpdateExitListener(this));
                builder1.create().show();
            }
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public final void onPreExecute()
    {
        super.onPreExecute();
    }

    final MyHomeActivity activity;
}
