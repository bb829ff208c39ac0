/*
 * Stand-in for the ad service's InterstitialAd, which no registry here serves. No ad is fetched:
 * loadAd reports a loaded placeholder on the main thread's next turn, and show() puts up a
 * toast in place of the full-screen ad, and throws before the ad has loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class InterstitialAd {
	private final Context context;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			throw new IllegalStateException("The ad has not loaded");
		}
		Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
		if (adListener != null) {
			adListener.onAdOpened();
		}
	}
}
