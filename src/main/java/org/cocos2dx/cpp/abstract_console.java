/*
 * Layers ad hook methods over hamburger_er for subclasses to override. IterateTTRewardAd forwards
 * to the private loadRewardVideoAd, which a subclass cannot override, so any change to reward
 * loading has to be made here.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class abstract_console extends hamburger_er {

	public String TAG = "fff";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void SetTTExpressAd() {



	}

	public void IterateTTRewardAd() {
		loadRewardVideoAd();
	}

	public void MomentTTExpressAd() {

	}

	public void MatchingRoughScreenVideoAd() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	private void loadRewardVideoAd() {

	}

	void LoadTTInAd() {

	}

	public void showFullScreenVideoAd() {

	}

	public void showCinemaAd() {

	}

}
