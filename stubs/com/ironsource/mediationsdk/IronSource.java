package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource ads SDK, with no ad network behind it. init loads a rewarded video
 * and the offerwall by itself; loadInterstitial loads an interstitial. Loads answer on the main
 * thread after the call returns. A show uses the ad up and logs it shown and closed; a rewarded
 * show reports the reward to the listener, and the SDK then loads the next video by itself.
 */
public class IronSource {
	private static final String TAG = "IronSource";
	private static final Handler sMain = new Handler(Looper.getMainLooper());
	private static RewardedVideoListener sRewardedVideoListener;
	private static boolean sInterstitialReady;
	private static boolean sRewardedVideoAvailable;
	private static boolean sOfferwallAvailable;

	public static void init(Activity activity, String appKey) {
		Log.i(TAG, "init " + appKey);
		sMain.post(new Runnable() {
			public void run() {
				sRewardedVideoAvailable = true;
				sOfferwallAvailable = true;
			}
		});
	}

	public static void setRewardedVideoListener(RewardedVideoListener listener) {
		sRewardedVideoListener = listener;
	}

	public static boolean isInterstitialReady() {
		return sInterstitialReady;
	}

	public static void loadInterstitial() {
		Log.i(TAG, "loadInterstitial");
		sMain.post(new Runnable() {
			public void run() {
				sInterstitialReady = true;
			}
		});
	}

	public static void showInterstitial() {
		sInterstitialReady = false;
		Log.i(TAG, "interstitial shown");
		Log.i(TAG, "interstitial closed");
	}

	public static boolean isRewardedVideoAvailable() {
		return sRewardedVideoAvailable;
	}

	public static void showRewardedVideo() {
		sRewardedVideoAvailable = false;
		Log.i(TAG, "rewarded video shown");
		sMain.post(new Runnable() {
			public void run() {
				sRewardedVideoListener.onRewardedVideoAdRewarded();
				Log.i(TAG, "rewarded video closed");
				// The next video loads by itself.
				sRewardedVideoAvailable = true;
			}
		});
	}

	public static boolean isOfferwallAvailable() {
		return sOfferwallAvailable;
	}
}
