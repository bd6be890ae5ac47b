/*
 * Launches the splash activity and checks its effects on the shared "config" preferences and on
 * mutable_metadata.mu_BoxingNoNamespace. It then follows the timed hand-over to Game and the
 * finish. A second test checks that a brought-to-front launch finishes at once without starting
 * Game, and that a no_ads value other than 10000 leaves the flag clear.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ixsato.pyramid.tomjerry.solitaire.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Both tests read and write the same "config" preferences the splash uses.
	 */
	private final SharedPreferences config =
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);

	@After
	public void clearNoAds() {
		mutable_metadata.mu_BoxingNoNamespace = false;
	}

	@Test
	public void launchCountsTheStartAndOpensGameThenFinishes() {
		// start_times goes from 4 to 5 on launch, and no_ads 10000 sets the no-ads flag.
		config.edit().putInt("start_times", 4).putInt("no_ads", 10000).commit();
		boxing_namespace splash = Robolectric.buildActivity(boxing_namespace.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);

		assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
		assertEquals(5, config.getInt("start_times", 0));
		assertTrue(config.getLong("start_time", 0) > 0);
		assertTrue(mutable_metadata.mu_BoxingNoNamespace);
		// Back is ignored while the splash is up.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());

		// At 200 ms Game is started with the fade animation, but the splash stays. It finishes
		// only after a further 3300 ms, that is by 3.5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(Game.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.animation_fade, shadow.getPendingTransitionEnterAnimationResourceId());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aBroughtToFrontLaunchFinishesAtOnceAndOnlyNoAds10000SetsTheFlag() {
		Intent front = new Intent(RuntimeEnvironment.getApplication(), boxing_namespace.class)
			.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		boxing_namespace again = Robolectric.buildActivity(boxing_namespace.class, front).setup().get();
		assertTrue(again.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(again).getNextStartedActivity());

		config.edit().putInt("no_ads", 9999).commit();
		Robolectric.buildActivity(boxing_namespace.class).setup();
		assertFalse(mutable_metadata.mu_BoxingNoNamespace);
	}
}
