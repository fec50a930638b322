// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener of the Play Billing Library 7.1.1 (no Play Store runs here): a callback of the BillingClient.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
