// Stand-in for the ad SDK, which is not rebuilt here: loadAd tells the listener onReceiveAd;
// show() then puts up a full-screen solid placeholder that Back closes.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd implements Ad {
	private final Activity activity;
	private AdListener listener;
	private boolean received = false;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The ad is ready at once here; the SDK loads over the network.
	 */
	public void loadAd(AdRequest request) {
		received = true;
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public void show() {
		if (!received) {
			return;
		}
		Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.parseColor("#6A1B9A"));
		screen.setContentView(placeholder);
		screen.show();
	}
}
