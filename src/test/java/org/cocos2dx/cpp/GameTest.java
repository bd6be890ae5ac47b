/*
 * Checks what Game does on start and on each native code. It checks the layered views and the GL
 * config, the IronSource init, the notification channel and the reminder alarm. It also checks the
 * tick timeline that starts the engine, hides the splash and reports ad readiness. Other tests
 * cover the store, share and exit codes, forwarding to native, the Step rounding, and the codes
 * that only log. Each test starts its own Game through Support.startGame.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Support.log;
import static org.cocos2dx.cpp.Support.send;
import static org.cocos2dx.cpp.Support.startGame;
import static org.cocos2dx.cpp.Support.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static final String STORE = "market://details?id=ixsato.pyramid.tomjerry.solitaire";

	@Test
	public void gameStartShowsTheSplashOverTheEngineAndSchedulesTheReminder() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
		// Seeded with 1 so the test can see it replaced by a time no earlier than the start of the
		// test.
		config.edit().putLong("start_time", 1).commit();
		long before = System.currentTimeMillis();
		Game game = startGame();

		ViewGroup content = game.findViewById(android.R.id.content);
		// The engine's view is at index 0 because the engine activity inserts it below what Game
		// added; the splash image Game added sits at index 1.
		Cocos2dxGLSurfaceView engine = (Cocos2dxGLSurfaceView) content.getChildAt(0);
		assertTrue(content.getChildAt(1) instanceof ImageView);
		// Read by reflection: red 5, green 6, blue 5, alpha 0, depth 16, stencil 8, that is an
		// RGB565 surface.
		Object chooser = ReflectionHelpers.getField(engine, "mEGLConfigChooser");
		int[] config565 = new int[6];
		String[] sizes = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
		for (int i = 0; i < 6; i++) {
			config565[i] = ReflectionHelpers.<Integer>getField(chooser, sizes[i]);
		}
		assertEquals("[5, 6, 5, 0, 16, 8]", Arrays.toString(config565));
		assertSame(game, CJni.game);
		// init is logged exactly once, with the app key.
		assertEquals(Arrays.asList("init YOUR_APP_KEY"), log("IronSource"));
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		assertEquals("Solitaire", notifications.getNotificationChannel("Solitaire").getName());
		assertTrue(config.getLong("start_time", 0) >= before);

		// The next alarm fires a broadcast with action 11_NOTIFICATION_MESSAGE to probably_sick.
		// It is set for today on the hour: 10:00 when the current hour is below 8, otherwise
		// 20:00.
		ShadowAlarmManager.ScheduledAlarm alarm =
			shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		Intent reminder = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(probably_sick.class.getName(), reminder.getComponent().getClassName());
		assertEquals("11_NOTIFICATION_MESSAGE", reminder.getAction());
		Calendar now = Calendar.getInstance();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(now.get(Calendar.HOUR_OF_DAY) < 8 ? 10 : 20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
	}

	@Test
	public void ticksInitTheEngineHideTheSplashAndReportReadinessEveryThirdTick() {
		Game game = startGame();
		View splash = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
		ticks(3);
		assertEquals(Arrays.asList("init Game"), log("Cocos2dxHelper"));
		assertEquals(1, log("TalkingDataSDK").size());
		assertEquals(View.VISIBLE, splash.getVisibility());
		ticks(1);
		assertEquals(View.GONE, splash.getVisibility());
		assertTrue(log("native").isEmpty());
		ticks(1);
		assertTrue(log("fff").contains("#############################JacketTTAds#######################"));
		assertEquals(Arrays.asList("sendVideoStatus(1)", "sendOfferwallStatus(1)"), log("native"));
		ticks(2);
		assertEquals(2, log("native").size());
		ticks(1);
		assertEquals(4, log("native").size());
	}

	@Test
	public void storePagesShareAndExit() {
		Game game = startGame();
		send(game, 0);
		assertEquals(STORE, shadowOf(game).getNextStartedActivity().getDataString());
		send(game, 30);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
		game.openOutApp("com.example.other");
		assertEquals("market://details?id=com.example.other", shadowOf(game).getNextStartedActivity().getDataString());

		send(game, 1);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("A card game for you", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I am playing Solitaire \n https://play.google.com/store/apps/details?id=ixsato.pyramid.tomjerry.solitaire",
			share.getStringExtra(Intent.EXTRA_TEXT));

		send(game, 2);
		assertTrue(game.isFinishing());
	}

	@Test
	public void offerwallCoinsAndBoughtItemsReachNative() {
		startGame();
		// Both static calls forward straight to native, in call order.
		Game.DryGameOfferwallTomorrow(250);
		Game.CompeteBuyItem(7);
		assertEquals(Arrays.asList("notifyOfferwallCoinsGot(250)", "notifyItemBought(7)"), log("native"));
	}

	@Test
	public void stepDividesByDensityAndRoundsHalfUp() {
		// xhdpi is density 2.0, so 301 / 2 = 150.5, which rounds half up to 151.
		RuntimeEnvironment.setQualifiers("xhdpi");
		assertEquals(151, Game.Step(RuntimeEnvironment.getApplication(), 301));
	}

	@Test
	public void logOnlyCallsOnlyLog() {
		Game game = startGame();
		ShadowLog.clear();
		send(game, 6);
		send(game, 10);
		Game.sendStatistics("level1");
		game.hideNepalMid();
		almost_examination.show(game, "hello");
		assertEquals(Arrays.asList("##### show rate", "#####  ANDROID_MSG_SHOW_OFFWALL", "sendStatisticslevel1",
			"############# hideNative "), log("fff"));
		assertEquals(Arrays.asList("toast msg: hello"), log("TToast"));
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
