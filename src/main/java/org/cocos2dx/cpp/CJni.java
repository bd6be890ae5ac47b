package org.cocos2dx.cpp;

/**
 * What the Java side and the native game share: the running Game, the app-open ad manager, and
 * the app-open ad's flags (mu_ReferDislikeShowed is 1 once an app-open ad was shown,
 * mu_ExceptGacReady is 1 while a loaded one waits).
 */
public class CJni {
	public static Game game = null;
	public static implicit_computational mu_LiverpoolKey = null;
	public static int mu_ReferDislikeShowed = 0;
	public static int mu_ExceptGacReady = 0;
}
