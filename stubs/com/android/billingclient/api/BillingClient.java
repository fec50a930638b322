// Stand-in for com.android.billingclient.api.BillingClient of the Play Billing Library 7.1.1 (no Play Store runs here):
// it connects at once, gives the store's product details (see TestStore), lists this device's purchases (none, unless
// a test recorded one) and acknowledges them; a billing flow ends unpaid (the listener gets USER_CANCELED). Callbacks
// come on the main looper, as with the real one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        TestStore.connect(context, this);
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    /** Starts a purchase: no store is here to take payment, so the flow ends unpaid (USER_CANCELED). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            if (!TestStore.hasOffer(item.productDetails, item.offerToken)) {
                return result(BillingResponseCode.DEVELOPER_ERROR, "Invalid offer token for " + item.productDetails.getProductId());
            }
        }
        final BillingResult outcome = TestStore.owns(context, params.productDetailsParamsList.get(0).productDetails.getProductId())
                ? result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.")
                : result(BillingResponseCode.USER_CANCELED, "User canceled the purchase: no store is available.");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(outcome, null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final BillingResult result;
        final List<Purchase> purchases;
        if (!ready) {
            result = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
            purchases = Collections.emptyList();
        } else {
            result = result(BillingResponseCode.OK, "");
            purchases = TestStore.purchases(context, params.productType);
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(result, purchases);
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
        final BillingResult result;
        final List<ProductDetails> details = new ArrayList<>();
        if (!ready) {
            result = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        } else {
            result = result(BillingResponseCode.OK, "");
            for (QueryProductDetailsParams.Product product : params.productList) {
                details.add(TestStore.details(product.productId, product.productType));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onProductDetailsResponse(result, details);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final BillingResult result = !ready
                ? result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.")
                : TestStore.acknowledge(context, params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    /** A purchase the store recorded for this device. */
    void onStorePurchase(final Purchase purchase) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            return new BillingClient(context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
