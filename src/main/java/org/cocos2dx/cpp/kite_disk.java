/*
 * Wraps the ad and billing SDKs behind methods with no arguments or plain int arguments. init
 * registers the rewarded-video listener and starts IronSource with the app key. loadAdmobAds fills
 * the single AdMob interstitial slot, which WayTapAd empties when it shows. The interstitial shows
 * are skipped while mutable_metadata.mu_BoxingNoNamespace is set, but the rewarded-video show is
 * not. buyItem turns an item number into a product id and grants the item only when the store
 * answers OK.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import ixsato.pyramid.tomjerry.solitaire.R;

/**
 * The ads and purchase layer: IronSource interstitials, rewarded videos and offerwall, the AdMob
 * interstitial, and item purchases. No interstitial shows while the splash's no-ads flag is set.
 */
public class kite_disk extends abstract_console {
	/**
	 * The one loaded AdMob interstitial. It is null until a load answers and again after a show,
	 * so a second WayTapAd before the next load shows nothing.
	 */
	private InterstitialAd mInterstitialAd = null;

	public void init() {
		// The listener is set before init, so it is already in place when any rewarded video can
		// be shown.
		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			@Override
			public void onRewardedVideoAdRewarded() {
				// Runs once per rewarded video that pays out; in AdsTest this ends with native
				// hearing sendVideoWatched("").
				videoAdMother();
			}
		});
		IronSource.init(this, mutable_metadata.mu_SourceDecisionRub);
	}

	public void loadAdmobAds() {
		// The ad arrives later through the callback, not from this call. A second load before a
		// show overwrites the slot, and a load that never answers leaves the old value.
		InterstitialAd.load(this, mutable_metadata.mu_Winter, new AdRequest.Builder().build(),
			new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd ad) {
					mInterstitialAd = ad;
				}
			});
	}

	public void SilentlyMouthtomouthInterstitialAd() {
		// Nothing is loaded here, so when no interstitial is ready the call does nothing and
		// native is not told.
		if (!mutable_metadata.mu_BoxingNoNamespace && IronSource.isInterstitialReady()) {
			IronSource.showInterstitial();
		}
	}

	public void WayTapAd() {
		if (!mutable_metadata.mu_BoxingNoNamespace && mInterstitialAd != null) {
			// A shown ad cannot be shown again.
			mInterstitialAd.show(this);
			mInterstitialAd = null;
		}
	}

	/**
	 * Only reports availability; it neither loads nor shows.
	 */
	public boolean Add_inVideoSceneryReady() {
		return IronSource.isRewardedVideoAvailable();
	}

	public void showCostVideoBusstop() {
		// With no video available the call silently does nothing.
		if (IronSource.isRewardedVideoAvailable()) {
			IronSource.showRewardedVideo();
		}
	}

	public boolean isShouldReady() {
		return IronSource.isOfferwallAvailable();
	}

	public void SchedulerBetterMore() {
		Intent intent = new Intent(Intent.ACTION_VIEW,
			Uri.parse("market://search?q=" + Uri.encode(getString(R.string.app_name))));
		startActivity(intent);
	}

	/**
	 * Each call builds a new BillingClient for product "item" + item, so item 1 becomes "item1".
	 * The answer comes back later on the listener. Only OK passes the item to native through
	 * Game.CompeteBuyItem; every other code only logs, so nothing is granted.
	 */
	public void buyItem(final int item) {
		new BillingClient(new BillingClient.PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(int responseCode, String productId) {
				if (responseCode == BillingClient.OK) {
					Game.CompeteBuyItem(item);
				} else {
					Log.e(TAG, "#####buyItem " + item + " not paid, nothing granted");
				}
			}
		}).launchBillingFlow(this, "item" + item);
	}
}
