package com.google.android.gms.ads.interstitial;

/**
 * Stand-in for Google Mobile Ads' interstitial load callback.
 */
public abstract class InterstitialAdLoadCallback {
	public void onAdLoaded(InterstitialAd ad) {
	}
}
