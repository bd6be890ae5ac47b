/*
 * Runs the main game activity. On creation it lays a full-screen splash image over the content,
 * starts a one-second tick on CheckJniHandler, registers a notification channel, records the
 * launch time and schedules one alarm broadcast. Native code drives the Java side through
 * cppMsgSendToJava, which posts a message code to the same handler. Ad display, store links,
 * sharing, exit and purchases therefore all run on the thread that created the handler. The tick
 * counter runs a fixed start-up sequence and throttles ads, and the static native methods report
 * ad readiness, watched videos and bought items back to native code.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import ixsato.pyramid.tomjerry.solitaire.R;


public class Game extends kite_disk
{
	/**
	 * Only writes the given text to the error log; nothing else is sent.
	 */
	public static void sendStatistics(String s) {
		Log.e("fff","sendStatistics"+s);
	}

	/**
	 * Created in onCreate and shared by the tick loop and cppMsgSendToJava. It must exist before
	 * native code posts a message, or cppMsgSendToJava throws a NullPointerException.
	 */
	CheckJniHandler checkJniHandler;
	private ImageView splashImage = null;

	/**
	 * Number of ticks handled so far, raised by one each second. It orders the start-up steps and
	 * serves as the clock for ad throttling.
	 */
	int count = 0;
	/**
	 * Value of count when the last case 3 or case 9 ad was shown. Zero means no ad yet and lets
	 * the next request through.
	 */
	int lastShowAd = 0;

	/**
	 * Set by message 8 and cleared on the next tick, which then shows the video, so the video
	 * appears up to about one second after the request.
	 */
	boolean showVideo = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Puts the splash image over the content; the ticks at count 4 and 5 hide it.
		RobotSplash();

		super.onCreate(savedInstanceState);

		// The first tick is posted one second after creation, and each tick posts the next, so
		// ticks stay one second apart plus handling time.
		checkJniHandler = new CheckJniHandler();
		Message msgCheckJniHandler = new Message();
		msgCheckJniHandler.what = 20000;
		checkJniHandler.sendMessageDelayed(msgCheckJniHandler, 1000);

		// Publishes this activity statically; the tick at count 3 passes it to
		// Cocos2dxHelper.init.
		CJni.game = this;


		init();

		createNotificationChannel();

		// Stores this launch time under start_time, overwriting the value the splash activity
		// wrote just before starting this one.
		Calendar calendar = Calendar.getInstance();
		long curTime = calendar.getTimeInMillis();
		SharedPreferences pref = getSharedPreferences("config", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("start_time", curTime);
		editor.commit();

		// Picks today's reminder time: before 08:00 it is 10:00, otherwise 20:00. At 07:30 the
		// alarm is set for 10:00. At 21:00 the chosen 20:00 has already passed, and AlarmManager
		// delivers a past trigger time right away.
		if (calendar.get(Calendar.HOUR_OF_DAY) < 8) {
			calendar.set(Calendar.HOUR_OF_DAY, 10);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		} else {
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		}
		// The broadcast goes to probably_sick with an action built from mutable_metadata.mu_Kite.
		// Request code 0 with the same intent yields the same PendingIntent on every launch, so
		// set replaces the earlier alarm instead of adding one.
		Intent intent = new Intent(getApplicationContext(), probably_sick.class);
		intent.setAction(mutable_metadata.mu_Kite+"_NOTIFICATION_MESSAGE");
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
			PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
	}

	/**
	 * Adds an ImageView showing R.drawable.bg, stretched to fill the window, on top of the
	 * existing content. The field keeps it so WonderSplash can hide it later.
	 */
	private void RobotSplash() {
		splashImage = new ImageView(this);
		splashImage.setImageResource(R.drawable.bg);
		splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addContentView(splashImage, new WindowManager.LayoutParams(
			WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Hides the splash by setting it GONE while leaving it attached. The null check covers a call
	 * made before RobotSplash has run.
	 */
	public void WonderSplash() {
		if (splashImage != null) {
			splashImage.setVisibility(View.GONE);
		}
	}

	private void createNotificationChannel() {
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			// The app name string serves as channel ID, name and description, so notifications
			// must be posted with that same string as their channel ID to land in this channel.
			CharSequence name = getString(R.string.app_name);
			String description = getString(R.string.app_name);
			String CHANNEL_ID  = getString(R.string.app_name);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
			channel.setDescription(description);

			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}


	@Override
	public void videoAdMother() {
		super.videoAdMother();
		Log.e("videoAdMother","videoAdMother");
		Game.sendVideoWatched("");
	}

	public void ThanNativeAdJournalist() {

	}

	public void hideNepalMid() {
		Log.e("fff","############# hideNative ");
	}


	public void showInitializeMid()
	{

	}

	public void winLevel(final int level) {
	}

	/**
	 * The argument is appended as the id of a market details URI, so it must be a package id, not
	 * a full address. startActivity throws ActivityNotFoundException when no app handles that URI.
	 */
	public void openOutApp(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + url));
		startActivity(intent);
	}

	/**
	 * Static bridge: logs the item number and reports it to native code as bought.
	 */
	public static void CompeteBuyItem(int i) {
		Log.e("fff","#####CompeteBuyItem = " + i);
		Game.notifyItemBought(i);
	}

	/**
	 * Logs the coin amount and reports it to native code as offerwall coins received.
	 */
	public static void DryGameOfferwallTomorrow(int i) {
		Log.e("fff","#####DryGameOfferwallTomorrow = " + i);
		Game.notifyOfferwallCoinsGot(i);
	}

	/**
	 * Calls the three inherited ad-loading hooks in this order. It runs once at tick 5 and again
	 * for each message 201.
	 */
	public void JacketTTAds() {
		Log.e("fff","#############################JacketTTAds#######################");
		MatchingRoughScreenVideoAd();
		IterateTTRewardAd();
		MomentTTExpressAd();
	}

	/**
	 * Implemented in the native library, these carry results from Java back to the game code.
	 */
	public static native void notifyOfferwallCoinsGot(int i);
	public static native void notifyItemBought(int i);

	public static native void sendOfferwallStatus(int stat);
	public static native void sendVideoStatus(int stat);
	public static native void notifyShowOurBigAd(int adType);
	public static native void sendVideoWatched(String position);


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	/**
	 * Entry point for native code. It wraps the code in a Message and posts it, so the work runs
	 * later on the handler's thread rather than the caller's. Codes are handled in
	 * CheckJniHandler.handleMessage, and posting 20000 here would start a second tick chain.
	 */
	public void cppMsgSendToJava(int what) {
		Message msg = new Message();
		msg.what = what;
		checkJniHandler.sendMessage(msg);
	}

	/**
	 * Divides pxValue by the screen density and rounds half up: 45 px at density 2.0 gives 22.5 +
	 * 0.5 = 23.
	 */
	public static int Step(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Created on the UI thread in onCreate, so it uses that thread's Looper. It both runs the tick
	 * loop and dispatches message codes from native code.
	 */
	class CheckJniHandler extends Handler {
		public CheckJniHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Exceptions from any step are caught and dropped. In the tick branch the next tick is
			// posted only after all earlier steps return, so a step that throws stops further
			// ticks.
			try {
				if(msg.what == 20000) {
					// periodic tick, rescheduled every second
					{
						count++;
						// Counts 4 and 5 both hide the splash; the second call changes nothing.
						if(count>3 && count<=5) {
							WonderSplash();
						}

						// At count 3, three seconds in, the Cocos2dx helper is initialised with
						// the activity and the TalkingData OAID lookup starts. Failures here are
						// ignored and the tick goes on.
						if (count == 3) {
							try
							{
								Cocos2dxHelper.init(CJni.game);
								TalkingDataSDK.getOAID(Game.this);
							} catch (Exception ex)	{
							}
						}

						if (count == 5) {
							JacketTTAds();
						}

						// Reports readiness at counts 5, 8, 11 and so on, every third second,
						// sending 1 for ready and 0 otherwise for both the video and the
						// offerwall.
						if (count%3 == 2 && count >= 5) {
							if(Add_inVideoSceneryReady()) {
								Game.sendVideoStatus(1);
							} else {
								Game.sendVideoStatus(0);
							}

							if(isShouldReady()) {
								Game.sendOfferwallStatus(1);
							} else {
								Game.sendOfferwallStatus(0);
							}
						}

						// Consumes the flag set by message 8, clearing it first so the video is
						// requested only once per message.
						if (showVideo) {
							showVideo = false;

							showCostVideoBusstop();
						}

						Message msgCheckJniHandler = new Message();
						msgCheckJniHandler.what = 20000;
						checkJniHandler.sendMessageDelayed(msgCheckJniHandler, 1000);

						// Returns so that the tick code never reaches the switch below.
						return;
					}
				}

				// Codes without a case below are ignored.
				switch (msg.what) {
					// Interstitial request, throttled on count: it is shown if no ad has been
					// shown yet or if more than 20 ticks have passed. With lastShowAd at 10, a
					// request at count 31 shows (21 > 20), but one at count 30 does not.
					case 3: {
						Log.e("fff","##### show ad");
						if (count - lastShowAd > 20 || lastShowAd == 0) {
							SilentlyMouthtomouthInterstitialAd();
							lastShowAd = count;
						}
						break;
					}

					// Applies the same throttle written inverted and shares lastShowAd with case
					// 3, so an ad from either case holds off both for 20 ticks.
					case 9: {
						if (count - lastShowAd <= 20 && lastShowAd != 0) {
							break;
						}
						WayTapAd();
						lastShowAd = count;
						break;
					}

					// Opens this app's own store page; case 0 does the same.
					case 30: {
						String pkgName = Game.this.getPackageName();
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + pkgName));
						Game.this.startActivity(intent);
						break;
					}

					// Calls AtomicAdIfLow only when CJni.mu_LiverpoolKey has been set; otherwise
					// the message is ignored.
					case 35: {
						Log.e("fff","##### ANDROID_MSG_SHOW_START_AD");
						if (CJni.mu_LiverpoolKey != null) {
							CJni.mu_LiverpoolKey.AtomicAdIfLow();
						}
						break;
					}

					case 7: {
						Log.e("fff","##### show more");
						SchedulerBetterMore();
						break;
					}

					case 0: {
						Log.e("fff","##### show good");
						String pkgName = Game.this.getPackageName();
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + pkgName));
						Game.this.startActivity(intent);
						break;
					}

					// Opens a share chooser. The subject comes from R.string.subject, and the text
					// is R.string.content followed by the app name and the store link for this
					// package.
					case 1: {
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Game.this.getResources().getString(R.string.subject));
						sharingIntent.putExtra(Intent.EXTRA_TEXT,Game.this.getResources().getString(R.string.content) +" "+Game.this.getResources().getString(R.string.app_name)+" \n https://play.google.com/store/apps/details?id="+ Game.this.getPackageName());
						Game.this.startActivity(Intent.createChooser(sharingIntent,Game.this.getResources().getString(R.string.title)));
						break;
					}

					// Closes the game activity.
					case 2: {
						Game.this.finish();
						break;
					}

					case 6: {
						Log.e("fff","##### show rate");
						break;
					}

					// Only sets the flag; the next tick shows the video.
					case 8: {
						Log.e("fff","##### show video ad");
						showVideo = true;
						break;
					}

					// load ads
					case 201: {
						// Loads the inherited ads again, then loads an IronSource interstitial
						// only when none is ready, then calls loadAdmobAds.
						JacketTTAds();
						Log.e("fff","#####  ANDROID_MSG_LOAD_ADS?????????????");
						if (!IronSource.isInterstitialReady()) {
							IronSource.loadInterstitial();
						}
						loadAdmobAds();
						break;
					}

					// show offerwall
					case 10: {
						Log.e("fff","#####  ANDROID_MSG_SHOW_OFFWALL");
						break;
					}

					// Codes 51 to 89 buy items 1 to 39, with item = code - 50.
					case 51: {
						buyItem(1);
						break;
					}

					case 52: {
						buyItem(2);
						break;
					}

					case 53: {
						buyItem(3);
						break;
					}

					case 54: {
						buyItem(4);
						break;
					}

					case 55: {

						buyItem(5);
						break;
					}

					case 56: {
						buyItem(6);
						break;
					}

					case 57: {
						buyItem(7);
						break;
					}

					case 58: {
						buyItem(8);
						break;
					}

					case 59: {
						buyItem(9);
						break;
					}

					case 60: {
						buyItem(10);
						break;
					}

					case 61: {
						buyItem(11);
						break;
					}

					case 62: {
						buyItem(12);
						break;
					}

					case 63: {
						buyItem(13);
						break;
					}

					case 64: {
						buyItem(14);
						break;
					}

					case 65: {
						buyItem(15);
						break;
					}

					case 66: {
						buyItem(16);
						break;
					}

					case 67: {
						buyItem(17);
						break;
					}

					case 68: {
						buyItem(18);
						break;
					}

					case 69: {
						buyItem(19);
						break;
					}

					case 70: {
						buyItem(20);
						break;
					}

					case 71: {
						buyItem(21);
						break;
					}

					case 72: {
						buyItem(22);
						break;
					}

					case 73: {
						buyItem(23);
						break;
					}

					case 74: {
						buyItem(24);
						break;
					}

					case 75: {
						buyItem(25);
						break;
					}

					case 76: {
						buyItem(26);
						break;
					}

					case 77: {
						buyItem(27);
						break;
					}

					case 78: {
						buyItem(28);
						break;
					}

					case 79: {
						buyItem(29);
						break;
					}

					case 80: {
						buyItem(30);
						break;
					}

					case 81: {
						buyItem(31);
						break;
					}

					case 82: {
						buyItem(32);
						break;
					}

					case 83: {
						buyItem(33);
						break;
					}

					case 84: {
						buyItem(34);
						break;
					}

					case 85: {
						buyItem(35);
						break;
					}

					case 86: {
						buyItem(36);
						break;
					}

					case 87: {
						buyItem(37);
						break;
					}

					case 88: {
						buyItem(38);
						break;
					}

					case 89: {
						buyItem(39);
						break;
					}


					// Codes 90 to 109 map through code + 40 - 90, which also equals code - 50. So
					// 90 buys item 40 and 109 buys item 59, continuing the range above.
					case 90:
					case 91:
					case 92:
					case 93:
					case 94:
					case 95:
					case 96:
					case 97:
					case 98:
					case 99:
					case 100:
					case 101:
					case 102:
					case 103:
					case 104:
					case 105:
					case 106:
					case 107:
					case 108:
					case 109: {
						buyItem(msg.what+40-90);
						break;
					}
				}
			} catch (Exception ex) {
			}
		}
	}
}
