/*
 * Stand-in for the ad service's AdListener, which no registry here serves: callbacks that do
 * nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdLeftApplication() {
	}
}
