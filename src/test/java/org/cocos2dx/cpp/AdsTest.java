/*
 * Drives Game through native codes with Support.send, moves the clock with ticks, and checks what
 * the ad and billing calls logged. Before each test no IronSource interstitial is ready, a fresh
 * Game is started, and one tick passes. After each test the no-ads flag and the billing paid flag
 * are cleared.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Support.log;
import static org.cocos2dx.cpp.Support.send;
import static org.cocos2dx.cpp.Support.startGame;
import static org.cocos2dx.cpp.Support.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.ironsource.mediationsdk.IronSource;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Game game;

	@Before
	public void startWithNoInterstitialReady() {
		// IronSource keeps its readiness in a static field, so it is reset here to keep one test's
		// loaded interstitial out of the next test.
		ReflectionHelpers.setStaticField(IronSource.class, "sInterstitialReady", false);
		game = startGame();
		// This tick lets init's posted answer run, so a rewarded video and the offerwall are
		// available from here on.
		ticks(1);
	}

	@After
	public void clearFlags() {
		mutable_metadata.mu_BoxingNoNamespace = false;
		ReflectionHelpers.setStaticField(BillingClient.class, "paid", false);
	}

	/**
	 * Counts shows from both networks: IronSource logs "interstitial shown", and AdMob logs lines
	 * starting with "show ".
	 */
	private int shows() {
		int shows = 0;
		for (String line : log("IronSource")) {
			shows += line.equals("interstitial shown") ? 1 : 0;
		}
		for (String line : log("InterstitialAd")) {
			shows += line.startsWith("show ") ? 1 : 0;
		}
		return shows;
	}

	@Test
	public void loadAdsLoadsAnInterstitialOnlyWhenNoneIsReadyAndTheAdmobOne() {
		// The first 201 loads an IronSource interstitial, which is ready once the looper idles.
		// The second 201 therefore loads none, so the IronSource log stays at init plus one
		// loadInterstitial. The AdMob ad is loaded on both calls.
		send(game, 201);
		send(game, 201);
		assertEquals(Collections.singletonList("loadInterstitial"), log("IronSource").subList(1, 2));
		assertEquals(2, log("IronSource").size());
		assertEquals(Arrays.asList("load YOUR_ADMOB_AD_UNIT_ID_1", "load YOUR_ADMOB_AD_UNIT_ID_1"),
			log("InterstitialAd"));
		assertTrue(IronSource.isInterstitialReady());
	}

	@Test
	public void eitherInterstitialShowsAtMostOncePer20Ticks() {
		// Codes 3 and 9 ask for an interstitial. A show at time t blocks both codes through t+20
		// s. Here the 9 at t+20 is refused, the 9 at t+21 shows the AdMob ad, and the 3 a further
		// 21 s later makes three shows.
		send(game, 201);
		send(game, 3);
		assertEquals(1, shows());
		send(game, 201);
		ticks(20);
		send(game, 9);
		assertEquals(1, shows());
		ticks(1);
		send(game, 9);
		assertTrue(log("InterstitialAd").contains("show YOUR_ADMOB_AD_UNIT_ID_1 over " + game));
		ticks(21);
		send(game, 3);
		assertEquals(3, shows());
	}

	@Test
	public void noInterstitialShowsWhileNoAdsIsSet() {
		// With the flag set, loading, waiting and both show codes still give zero shows.
		mutable_metadata.mu_BoxingNoNamespace = true;
		send(game, 201);
		send(game, 3);
		ticks(21);
		send(game, 9);
		assertEquals(0, shows());
	}

	@Test
	public void aRewardedVideoShowsOnTheNextTickAndNativeHearsItWatched() {
		// Code 8 shows the video at once, but the reward is posted to the looper, so native hears
		// it only after the tick.
		send(game, 8);
		assertTrue(log("native").isEmpty());
		ticks(1);
		assertEquals(Arrays.asList("sendVideoWatched(\"\")"), log("native"));
	}

	@Test
	public void moreGamesOpensTheStore() {
		send(game, 7);
		Intent more = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=Solitaire", more.getDataString());
	}

	@Test
	public void anUnpaidPurchaseGrantsNothingAndAPaidOneReachesNative() {
		// With paid false the billing answers USER_CANCELED, so only the error line is logged.
		// With paid true, codes 51 and 109 reach native as items 1 and 59.
		send(game, 51);
		assertTrue(log("native").isEmpty());
		assertEquals("#####buyItem 1 not paid, nothing granted", log("fff").get(log("fff").size() - 1));

		ReflectionHelpers.setStaticField(BillingClient.class, "paid", true);
		send(game, 51);
		send(game, 109);
		assertEquals(Arrays.asList("notifyItemBought(1)", "notifyItemBought(59)"), log("native"));
	}
}
