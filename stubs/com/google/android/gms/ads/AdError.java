package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' error, which the app only receives.
 */
public class AdError {
}
