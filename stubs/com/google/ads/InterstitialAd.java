// Stand-in for the ad SDK, which is not rebuilt here: an interstitial that was never loaded,
// so show() puts up nothing.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void show() {
	}
}
