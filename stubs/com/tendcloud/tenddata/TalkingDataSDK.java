package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TalkingData analytics SDK. getOAID asks the device's OAID service, which this
 * host does not have, so there is no OAID.
 */
public class TalkingDataSDK {
	public static String getOAID(Context context) {
		Log.i("TalkingDataSDK", "getOAID: no OAID service on this device");
		return null;
	}
}
