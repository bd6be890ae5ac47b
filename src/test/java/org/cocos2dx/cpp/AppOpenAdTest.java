/*
 * Runs the app-open ad path as the process would. It creates the startup provider, launches the
 * splash, checks that the ad is shown and mu_ReferDislikeShowed becomes 1, and checks that the
 * dismissal loads the next ad. Code 35 is then checked three ways: refused while the flag is 1,
 * shown once it is cleared, and refused when the waiting ad is older than four hours.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Support.log;
import static org.cocos2dx.cpp.Support.send;
import static org.cocos2dx.cpp.Support.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import ixsato.pyramid.tomjerry.solitaire.BuildConfig;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
	@Test
	public void theForegroundStartLoadsAndShowsTheAdAndCode35ShowsOnlyAFreshOneWhileNoneWasShown() {
		CJni.mu_ReferDislikeShowed = 0;
		// Android creates this provider at process start; without it the startup initializers
		// would not run and nothing would load an app-open ad.
		Robolectric.setupContentProvider(InitializationProvider.class,
			BuildConfig.APPLICATION_ID + ".androidx-startup");
		Robolectric.buildActivity(boxing_namespace.class).setup();
		assertTrue(log("fff").contains("#####Will show ad."));
		assertEquals(1, CJni.mu_ReferDislikeShowed);
		List<String> ads = log("AppOpenAd");
		// The position of the first show line; the next load must be logged after it.
		int shown = ads.indexOf(ads.stream().filter(line -> line.startsWith("show ")).findFirst().get());
		assertTrue("the dismissal loads the next", ads.lastIndexOf("load YOUR_ADMOB_AD_UNIT_ID_3") > shown);

		Game game = startGame();
		ShadowLog.clear();
		// The flag is still 1 from the launch, so code 35 refuses.
		send(game, 35);
		assertTrue(log("fff").contains("Can not show ad."));
		assertFalse(log("fff").contains("#####Will show ad."));

		CJni.mu_ReferDislikeShowed = 0;
		send(game, 35);
		assertTrue(log("fff").contains("#####Will show ad."));

		ShadowLog.clear();
		CJni.mu_ReferDislikeShowed = 0;
		ReflectionHelpers.setField(CJni.mu_LiverpoolKey, "mu_Brazil", 0L);
		// Four hours and one second in the past, so the waiting ad no longer counts as fresh and
		// code 35 shows nothing even with the flag at 0.
		ReflectionHelpers.setField(CJni.mu_LiverpoolKey, "mu_Volatile", System.currentTimeMillis() - 4 * 3600000L - 1000);
		send(game, 35);
		assertFalse(log("fff").contains("#####Will show ad."));
	}
}
