/*
 * Base activity over Cocos2dxActivity that gives default answers for ad callbacks. Here
 * videoAdMother only logs and every readiness check returns false, so a subclass has to override a
 * check before it can ever report an ad as ready.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class hamburger_er extends Cocos2dxActivity {
	private final String TAG = hamburger_er.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Logs only, with an empty tag; overriding methods that call super also produce this log.
	 */
	public void videoAdMother() {
		Log.e("","videoAdMother");
	}

	public boolean GraphDigitalVideoMidReady() {
		return false;
	}

	public boolean isWeddingDispidReady() {
		return false;
	}

	public boolean trySadFacebookNervous()
	{
		return false;
	}

	public boolean trySadFacebookNervousMid()
	{
		return false;
	}

	public boolean trySadFacebookNervousLow()
	{
		return false;
	}

	public boolean LondonConnectionFacebookRewardVideo()
	{
		return false;
	}

	public boolean LondonConnectionFacebookRewardVideoMid()
	{
		return false;
	}

	public boolean LondonConnectionFacebookRewardVideoLow()
	{
		return false;
	}

	public boolean PeFacebookBrowser_accessibleLowReady() {
		return false;
	}
}
