package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for Google Mobile Ads' app-open ad, with no ad network behind it. load answers with a
 * new ad on the main thread after the call returns; show reports the ad shown, then dismissed.
 */
public class AppOpenAd {
	private static final Handler sMain = new Handler(Looper.getMainLooper());
	private final String adUnitId;
	private FullScreenContentCallback callback;

	private AppOpenAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public abstract static class AppOpenAdLoadCallback {
		public void onAdLoaded(AppOpenAd ad) {
		}
	}

	public static void load(Context context, final String adUnitId, AdRequest request, int orientation,
			final AppOpenAdLoadCallback loadCallback) {
		Log.i("AppOpenAd", "load " + adUnitId);
		sMain.post(new Runnable() {
			public void run() {
				loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		Log.i("AppOpenAd", "show " + adUnitId + " over " + activity);
		sMain.post(new Runnable() {
			public void run() {
				callback.onAdShowedFullScreenContent();
				callback.onAdDismissedFullScreenContent();
			}
		});
	}
}
