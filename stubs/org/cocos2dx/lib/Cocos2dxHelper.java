package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game engine's helper; the engine is not part of this project, so init only
 * logs the activity that it was handed.
 */
public class Cocos2dxHelper {
	public static void init(Activity activity) {
		Log.i("Cocos2dxHelper", "init " + activity.getClass().getSimpleName());
	}
}
