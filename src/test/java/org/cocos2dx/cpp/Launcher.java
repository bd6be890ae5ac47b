/*
 * Runs the whole app under Robolectric and prints a timeline. It creates the startup provider as a
 * process start would, then starts the launch activity. It runs the main looper in 100 ms steps,
 * each followed by report, which starts this app's own activities, prints outside intents and
 * alarms, and drops finished activities. At every whole second it hands the next code from -Dcodes
 * to the running Game. print stamps every line with the simulated time kept in millis.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import ixsato.pyramid.tomjerry.solitaire.BuildConfig;

/**
 * The start: plays the Android host and the native game, and prints what the app logs, starts
 * and schedules. Run as {@code mvn -q test -Dtest=Launcher -Dcodes=201,3,8}: it launches the app,
 * runs the main looper in one-second steps past tick 11 and hands each code to
 * Game.cppMsgSendToJava, one a second.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Activities started and not yet finished; report prints and removes each one as it finishes.
	 */
	private final List<Activity> running = new ArrayList<>();
	/**
	 * The simulated time, advanced only by the run loop, so the printed stamps match the looper
	 * time.
	 */
	private long millis = 0;

	@Test
	public void run() {
		// Every log line from any tag goes to standard output as it is written, so it appears
		// between the timeline lines.
		ShadowLog.stream = System.out;
		// Android creates the manifest's content providers when the process starts.
		Robolectric.setupContentProvider(InitializationProvider.class,
			BuildConfig.APPLICATION_ID + ".androidx-startup");
		// The package's launch intent names the splash activity, which start builds by class name.
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

		List<Integer> codes = new ArrayList<>();
		// Blank entries are skipped, so "201, ,3" gives [201, 3]; any entry that is not a number
		// throws NumberFormatException.
		for (String code : System.getProperty("codes", "").split(",")) {
			if (!code.trim().isEmpty()) {
				codes.add(Integer.parseInt(code.trim()));
			}
		}
		int next = 0;
		// Ten 100 ms steps make one second, so with 3 codes the loop runs 160 steps, that is 16.0
		// s.
		for (int step = 1; step <= 10 * (13 + codes.size()); step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			millis += 100;
			report();
			// Codes wait until Game has set CJni.game, then go out one per whole second. Once they
			// run out, each whole second prints a bare time stamp instead.
			if (step % 10 == 0 && CJni.game != null && next < codes.size()) {
				print("native sends cppMsgSendToJava(" + codes.get(next) + ")");
				CJni.game.cppMsgSendToJava(codes.get(next++));
			} else if (step % 10 == 0) {
				print("");
			}
		}
	}

	/**
	 * Builds the activity named in the intent's component and runs it through setup; an unknown
	 * class name becomes an IllegalStateException.
	 */
	private void start(Intent intent) {
		print("host starts " + intent);
		try {
			Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			running.add(Robolectric.buildActivity(activity, intent).setup().get());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Drains the intents the app started: those in this package are launched as the host would,
	 * others are printed. It then drains the scheduled alarms, and finally drops finishing
	 * activities, looping over a copy because removing from the list being iterated would throw
	 * ConcurrentModificationException.
	 */
	private void report() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null
				&& intent.getComponent().getPackageName().equals(app.getPackageName())) {
				start(intent);
			} else {
				print("app starts " + describe(intent));
			}
		}
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm;
		while ((alarm = alarms.getNextScheduledAlarm()) != null) {
			print("app schedules for " + new Date(alarm.getTriggerAtMs()) + ": "
				+ describe(shadowOf(alarm.operation).getSavedIntent()));
		}
		for (Activity activity : new ArrayList<>(running)) {
			if (activity.isFinishing()) {
				print(activity.getClass().getSimpleName() + " finishes");
				running.remove(activity);
			}
		}
	}

	private static String describe(Intent intent) {
		// Adds the data and the extras only when present.
		String text = intent + (intent.getData() == null ? "" : " " + intent.getData())
			+ (intent.getExtras() == null ? "" : " " + intent.getExtras());
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		// A chooser carries its real intent in EXTRA_INTENT, so that inner intent is described on
		// its own indented line.
		return inner == null ? text : text + "\n      around " + describe(inner);
	}

	private void print(String what) {
		// 1500 ms prints as "--   1.5 s: what"; an empty text prints the stamp alone.
		System.out.println(String.format("-- %5.1f s%s", millis / 1000.0, what.isEmpty() ? "" : ": " + what));
	}
}
