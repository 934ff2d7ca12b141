/*
 * Stand-in for Bazaar's in-app billing helper (util.IabHelper), which no registry serves.
 * It answers unpaid: setup succeeds, the inventory holds no purchase and a purchase flow fails.
 * Only a test's own call may record a purchase, by adding its SKU to PURCHASED, or take the billing
 * service away (serviceAvailable): setup then fails and, as in the real helper, querying throws.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	/** SKUs bought; nothing in the app writes here, only a test's own call. */
	public static final Set<String> PURCHASED = new HashSet<String>();
	/** Whether the device has Bazaar's billing service; only a test's own call clears it. */
	public static boolean serviceAvailable = true;

	private boolean setupDone;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		if (!serviceAvailable) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
			return;
		}
		setupDone = true;
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	/**
	 * Answers before returning, unlike the real helper, which queries on a background thread and
	 * calls back later.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		if (!setupDone)
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: queryInventory");
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
				"Inventory refresh successful."), new Inventory(PURCHASED));
	}

	/**
	 * Reports at once, while the real helper starts the store's purchase screen and reports
	 * through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (PURCHASED.contains(sku)) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
		} else {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "No payment made"), null);
		}
	}

	/** No purchase activity is ever started, so no result is ours to handle. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
