package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the store's billing library, with no store behind it: every purchase flow answers
 * on the main thread after the call returns, and it answers USER_CANCELED, so nothing is paid.
 */
public class BillingClient {
	public static final int OK = 0;
	public static final int USER_CANCELED = 1;

	/** Only tests set this, to play a store that took the payment. */
	static boolean paid = false;

	public interface PurchasesUpdatedListener {
		void onPurchasesUpdated(int responseCode, String productId);
	}

	private final PurchasesUpdatedListener listener;

	public BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public void launchBillingFlow(Activity activity, final String productId) {
		Log.i("BillingClient", "purchase flow for " + productId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onPurchasesUpdated(paid ? OK : USER_CANCELED, productId);
			}
		});
	}
}
