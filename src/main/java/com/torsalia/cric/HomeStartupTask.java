/*
 * Startup sequence for the home screen. onPreExecute shows a non-cancelable progress dialog and
 * the background step returns at once. onPostExecute then dismisses the dialog, adds the two tabs
 * and starts UpdateCheckTask.
 */
package com.torsalia.cric;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class HomeStartupTask extends AsyncTask<Object, Object, Object> {

	final MyHomeActivity activity;

	HomeStartupTask(MyHomeActivity activity) {
		super();
		this.activity = activity;
	}

	public final Object doInBackground(Object aobj[]) {
		return null;
	}

	protected final void onPostExecute(Object obj) {
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		// Tabs appear in call order, so Live Score is the first tab.
		activity.addTab("Live Score", MatchList.class);
		activity.addTab("Schedule", MatchSchedule.class);
		new UpdateCheckTask(activity).execute();
	}

	public final void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Please Wait...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
}
