// Stand-in for com.android.billingclient.api.BillingClientStateListener of the Play Billing Library 7.1.1 (no Play Store runs here): a callback of the BillingClient.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
