// Stand-in for the ad service's interstitial, which can't be had here: it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	/** Would show a full-screen ad; the stand-in shows nothing. */
	public void show() {
	}
}
