package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: starting Game, playing the native side, and reading the log. */
final class Support {
	static Game startGame() {
		return Robolectric.buildActivity(Game.class).setup().get();
	}

	/** Hands a code to Game as the native game does and lets the main looper handle it. */
	static void send(Game game, int code) {
		game.cppMsgSendToJava(code);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void ticks(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
