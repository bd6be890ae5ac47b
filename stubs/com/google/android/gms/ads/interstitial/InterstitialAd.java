package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' interstitial, with no ad network behind it. load answers with a
 * new ad on the main thread after the call returns; show logs the ad shown and dismissed.
 */
public class InterstitialAd {
	private final String adUnitId;

	private InterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static void load(Context context, final String adUnitId, AdRequest request,
			final InterstitialAdLoadCallback loadCallback) {
		Log.i("InterstitialAd", "load " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
			}
		});
	}

	public void show(Activity activity) {
		Log.i("InterstitialAd", "show " + adUnitId + " over " + activity);
		Log.i("InterstitialAd", "dismissed " + adUnitId);
	}
}
