package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.billingclient.BillingClientWrapper;

import billingcodes.ResultCode;

import billingmodel.BillingResult;

/**
 * Stand-in for Play Billing's BillingClient. No store is reachable here, so every purchase sheet
 * ends unpaid: the wrapper's listener hears that the user cancelled.
 */
public final class BillingClient {
    private final BillingClientWrapper wrapper;

    public BillingClient(BillingClientWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void launchFlow(Activity activity, BillingFlowParams params) {
        // Shows no sheet and returns nothing, where Play Billing's launchBillingFlow opens Play's
        // purchase screen and returns a BillingResult.
        new Handler(Looper.getMainLooper()).post(() -> wrapper.listener.onError(
                new BillingResult(ResultCode.USER_CANCELED, "The purchase was cancelled", 1, 9)));
    }
}
