package com.ironsource.mediationsdk.sdk;

/**
 * Stand-in for IronSource's rewarded video listener, with the one call that the app handles.
 */
public interface RewardedVideoListener {
	void onRewardedVideoAdRewarded();
}
