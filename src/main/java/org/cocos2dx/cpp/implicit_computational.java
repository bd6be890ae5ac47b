/*
 * Shows an app-open full-screen ad when the app returns to the foreground. It watches every
 * activity's lifecycle to keep the current front activity, and watches the process lifecycle so
 * each foreground start tries to show a cached ad. If there is no fresh ad, fetchMetaprogramming
 * loads one; the ad is shown right away only if loading ends within 2.1 seconds of that start, and
 * is otherwise kept for the next start. AtomicAdIfLow is the single show path, gated by the static
 * mu_DevelopSlow and by CJni.mu_ReferDislikeShowed, while CJni.mu_ExceptGacReady records whether
 * an ad is ready.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class implicit_computational implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  private static final String LOG_TAG = "fff";
  /**
   * Copied once when the class is initialized, so a later change to
   * mutable_metadata.mu_ComputationalImplicit does not reach loads made here.
   */
  private static final String AD_UNIT_ID = mutable_metadata.mu_ComputationalImplicit;

  private AppOpenAd mu_GlobeTeacher = null;
  /**
   * Static, so it is shared by every instance. It is true from the moment ad content appears until
   * it is dismissed, and it blocks a second show in that time.
   */
  private static boolean mu_DevelopSlow = false;
  /**
   * Time in milliseconds when the cached ad finished loading; the 4-hour freshness check counts
   * from this value.
   */
  private long mu_Volatile = 0;
  /**
   * Time of the latest process ON_START, used to decide whether an ad that has just loaded is
   * still worth showing.
   */
  private long mu_Brazil = 0;

  private final MyApplication mu_Grand;
  private AppOpenAd.AppOpenAdLoadCallback mu_Adverb;
  /**
   * Most recently started or resumed activity; the ad is shown on top of it.
   */
  private Activity mu_Exactly;

  public implicit_computational(MyApplication appOpenApplication) {
    this.mu_Grand = appOpenApplication;
    mu_Grand.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }



  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    CJni.mu_LiverpoolKey = this;
    // The show attempt runs before mu_Brazil is updated. When no ad is cached it starts a load,
    // and that asynchronous callback then measures against the new start time.
    AtomicAdIfLow();
    mu_Brazil = new Date().getTime();
    Log.e(LOG_TAG, "onStart");
  }


  private boolean wasStartYourselvesPractiseThan(float f){
    long dateDifference = (new Date()).getTime() - mu_Brazil;
    Log.e(LOG_TAG, "#############dateDifference = " +dateDifference);
    // With f = 2.1 the limit is 2100 ms: an ad that loads 1500 ms after the start is shown, one
    // that loads after 3000 ms is only cached.
    return dateDifference < (1000 * f);
  }

  public void fetchMetaprogramming() {
    if (isVideoAvailable()) {
      return;
    }
    mu_Adverb =
        new AppOpenAd.AppOpenAdLoadCallback() {
          @Override
          public void onAdLoaded(AppOpenAd ad) {

            mu_GlobeTeacher = ad;
            mu_Volatile = (new Date()).getTime();

            Log.e(LOG_TAG, "#############fetchMetaprogramming ad loaded");
            if (wasStartYourselvesPractiseThan(2.1f)) {
              Log.e(LOG_TAG, "#####1 mu_ReferDislikeShowed =" +CJni.mu_ReferDislikeShowed);
              AtomicAdIfLow();
            }
            // Set after any show attempt, so it ends at 1 even when AtomicAdIfLow has just set it
            // to 0.
            CJni.mu_ExceptGacReady = 1;
            Log.e(LOG_TAG, "#####1 mu_ExceptGacReady =" +CJni.mu_ExceptGacReady);

          }
        };
    AdRequest request = ConceptAdRequest();
    AppOpenAd.load(
        mu_Grand, AD_UNIT_ID, request,
        2,
        mu_Adverb);
  }

  private AdRequest ConceptAdRequest() {
    return new AdRequest.Builder().build();
  }

  private boolean wasLoadTimeToThanNHoursDemarshal( long n) {
    long dateDifference = (new Date()).getTime() - mu_Volatile;
    long numMilliSecondsPerHour = 3600000;
    // With n = 4 the limit is 14,400,000 ms; an ad loaded 5 hours ago fails the check.
    return (dateDifference < (numMilliSecondsPerHour * n));
  }

  // An ad counts as available only if it was loaded within the last 4 hours.
  public boolean isVideoAvailable() {
    Log.e(LOG_TAG, "isVideoAvailable mu_GlobeTeacher= "+mu_GlobeTeacher);
    // Logging calls the check again; it only reads the clock, so it has no side effects.
    Log.e(LOG_TAG, "isVideoAvailable wasLoadTimeToThanNHoursDemarshal= "+wasLoadTimeToThanNHoursDemarshal(4));
    return mu_GlobeTeacher != null
          && wasLoadTimeToThanNHoursDemarshal(4);
  }


  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    mu_Exactly = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    mu_Exactly = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Only the current host is cleared; a destroyed activity behind it leaves the host in place.
    if (mu_Exactly == activity) {
      mu_Exactly = null;
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }


  public void AtomicAdIfLow() {
    Log.e(LOG_TAG, "AtomicAdIfLow");
    Log.e(LOG_TAG, "mu_DevelopSlow = "+mu_DevelopSlow);
    // Shows only when no ad is on screen, a cached ad is under 4 hours old and the shared shown
    // flag is 0; any other case falls through to a load attempt.
    if (!mu_DevelopSlow && isVideoAvailable() && CJni.mu_ReferDislikeShowed == 0) {
      Log.e(LOG_TAG, "#####Will show ad.");

      CJni.mu_ExceptGacReady = 0;
      // Both flags are set before show, so another foreground start during the ad cannot start a
      // second show.
      CJni.mu_ReferDislikeShowed = 1;
      FullScreenContentCallback fullScreenContentCallback =
          new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
              mu_GlobeTeacher = null;
              mu_DevelopSlow = false;
              // mu_ReferDislikeShowed stays 1 here; in this file only the failure path resets it
              // to 0.
              fetchMetaprogramming();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
              // Nothing was shown: drop the ad, clear the shown flag and load the next one.
              mu_GlobeTeacher = null;
              CJni.mu_ReferDislikeShowed = 0;
              fetchMetaprogramming();
            }

            @Override
            public void onAdShowedFullScreenContent() {
              mu_DevelopSlow = true;
            }
          };
      mu_GlobeTeacher.setFullScreenContentCallback(fullScreenContentCallback);
      mu_GlobeTeacher.show(mu_Exactly);
      Log.e(LOG_TAG, "##################mu_Exactly " +mu_Exactly);
    } else {
      Log.e(LOG_TAG, "Can not show ad.");
      // Does nothing when a fresh ad is already cached, because fetchMetaprogramming returns early
      // then.
      fetchMetaprogramming();
    }
  }


}
