package com.torsalia.cric;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each flag lives in its own preferences file, opened in private mode.
 */
public final class AppPrefs {

	/**
	 * Stores the exit prompt status; -2 once the user has rated or declined.
	 */
	public static boolean setStatus(int stats, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"key_buypro", Context.MODE_PRIVATE).edit();
		editor.putInt("name_buypro", stats);
		return editor.commit();
	}

	public static int getStatus(Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"key_buypro", Context.MODE_PRIVATE);
		// Returns 0 when never stored.
		return sharedpreferences.getInt("name_buypro", 0);
	}

	// Status when the user turns on autorefresh button
	public static boolean setCricStatus(int status, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"key_cric", Context.MODE_PRIVATE).edit();
		editor.putInt("name_cric", status);
		return editor.commit();

	}

	public static int getCricStatus(Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"key_cric", Context.MODE_PRIVATE);

		// -1 means never stored; AutoRefreshRunnable treats it as on and then stores 1.
		return sharedpreferences.getInt("name_cric", -1);
	}

}
