/*
 * Splash activity that runs before the game. It reads the saved no-ads flag and launch count into
 * mutable_metadata and records this launch. It then opens Game after 200 ms and finishes itself
 * after 3.5 s, using a separate handler for each step. Back presses are ignored while it shows,
 * and a launch that only brings an existing task to the front closes it at once.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Calendar;

import ixsato.pyramid.tomjerry.solitaire.R;

public class boxing_namespace extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int flags = getIntent().getFlags();
		// This flag is set when the task already exists and is being brought forward. Finishing
		// here keeps the running game rather than starting Game again.
		if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		setContentView(R.layout.splash);

		if (isIncrementalBottomServiceAvailable(boxing_namespace.this) == false) {
			new AlertDialog.Builder(boxing_namespace.this)
					.setTitle("Alert")
					.setMessage("You need to install Google Play service")
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									boxing_namespace.this.finish();
								}
							}).show();
			return;
		}

		SharedPreferences pref = getSharedPreferences("config", MODE_PRIVATE);
		// Only the exact value 10000 sets mu_BoxingNoNamespace (no ads). A missing key reads as 0
		// and leaves it unchanged.
		if (pref.getInt("no_ads", 0) == 10000) {
			mutable_metadata.mu_BoxingNoNamespace = true;
		}
		// The launch counter is read before it is incremented, so the first launch sees 0 and
		// stores 1.
		mutable_metadata.mu_Statement = pref.getInt("start_times", 0);
		Log.e("fff", "mu_Statement = "+mutable_metadata.mu_Statement);

		Message msg = new Message();
		msg.what = 0;
		checkJniHandler = new CheckJniHandler();
		// Game is started 200 ms later, after the splash layout has been set.
		checkJniHandler.sendMessageDelayed(msg, 200);

		Message msg2 = new Message();
		msg2.what = 0;
		finishHandler = new FinishHandler();
		// The splash finishes 3.5 s after creation, whether or not Game has come up.
		finishHandler.sendMessageDelayed(msg2, 3500);

		// Records the launch time; Game stores it again under the same key.
		Calendar calendar = Calendar.getInstance();
		long curTime = calendar.getTimeInMillis();
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("start_time", curTime);
		editor.commit();

		editor = pref.edit();
		// Written with a second commit; each commit writes to disk synchronously before returning.
		editor.putInt("start_times", mutable_metadata.mu_Statement + 1);
		editor.commit();
	}

	CheckJniHandler checkJniHandler;
	FinishHandler finishHandler;

	class FinishHandler extends Handler {
		public FinishHandler() {
		}

		@Override
		public void handleMessage(Message msg2) {
			super.handleMessage(msg2);
			finish();
		}
	}

	class CheckJniHandler extends Handler {
		public CheckJniHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Opens Game with the fade animation for both the enter and the exit transition.
			Intent intent = new Intent(boxing_namespace.this, Game.class);
			startActivity(intent);
			overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
		}
	}

	/**
	 * Returns true without looking at the context.
	 */
	public static boolean isIncrementalBottomServiceAvailable(Context context) {
		return  true;
	}

	@Override
	public void onBackPressed() {
		// back is ignored on the splash screen
	}
}
