// Part of the stand-in for the Play Billing Library 7.1.1 (no Play Store runs here): the store's side. It sells each
// subscription the app asks for with a monthly and a yearly base plan and a first-year introductory offer (tagged
// "offer"), and keeps the purchases of each device (application). Nothing is ever bought through a billing flow:
// only a test can record a purchase, with recordPurchase(); the store then reports it like Play would (connected
// clients' listeners get it, queryPurchasesAsync lists it, acknowledgePurchase marks it acknowledged) and answers a
// server that asks whether a purchase exists (hasPurchase).
package com.android.billingclient.api;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class TestStore {
    private static final String CURRENCY = "EUR";
    private static final long MONTHLY_MICROS = 4_990_000L;
    private static final long YEARLY_MICROS = 39_990_000L;
    private static final long INTRO_YEAR_MICROS = 19_990_000L;

    private static final Map<Context, Account> accounts = new WeakHashMap<>();

    private TestStore() {
    }

    /**
     * For tests only: records a purchase of the product (type BillingClient.ProductType.SUBS or INAPP) on the device
     * of the context, as if the user had bought it, and tells the connected billing clients.
     */
    public static Purchase recordPurchase(Context context, String productId, String productType) {
        Record record = new Record(productId, productType, UUID.randomUUID().toString(), System.currentTimeMillis());
        List<BillingClient> clients = new ArrayList<>();
        synchronized (TestStore.class) {
            Account account = account(context);
            account.purchases.add(record);
            for (WeakReference<BillingClient> ref : account.clients) {
                BillingClient client = ref.get();
                if (client != null) clients.add(client);
            }
        }
        Purchase purchase = record.snapshot();
        for (BillingClient client : clients) client.onStorePurchase(purchase);
        return purchase;
    }

    /**
     * What a server asks the store about a purchase the app sent it (as Play's developer API answers a purchase
     * token): whether a device of the app with that package name holds a purchase with that token.
     */
    public static synchronized boolean hasPurchase(String packageName, String purchaseToken) {
        for (Map.Entry<Context, Account> entry : accounts.entrySet()) {
            if (!entry.getKey().getPackageName().equals(packageName)) continue;
            for (Record record : entry.getValue().purchases) if (record.token.equals(purchaseToken)) return true;
        }
        return false;
    }

    static synchronized void connect(Context context, BillingClient client) {
        List<WeakReference<BillingClient>> clients = account(context).clients;
        for (WeakReference<BillingClient> ref : clients) if (ref.get() == client) return;
        clients.add(new WeakReference<>(client));
    }

    static synchronized List<Purchase> purchases(Context context, String productType) {
        List<Purchase> result = new ArrayList<>();
        for (Record record : account(context).purchases) {
            if (record.productType.equals(productType)) result.add(record.snapshot());
        }
        return result;
    }

    static synchronized boolean owns(Context context, String productId) {
        for (Record record : account(context).purchases) if (record.productId.equals(productId)) return true;
        return false;
    }

    /** Marks the purchase acknowledged; false if this device has no purchase with the token. */
    static synchronized boolean acknowledge(Context context, String purchaseToken) {
        for (Record record : account(context).purchases) {
            if (record.token.equals(purchaseToken)) {
                record.acknowledged = true;
                return true;
            }
        }
        return false;
    }

    /** The store's details of a product: subscriptions come with their base plans and the introductory offer. */
    static ProductDetails details(String productId, String productType) {
        String name = displayName(productId);
        List<ProductDetails.SubscriptionOfferDetails> offers = null;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            offers = new ArrayList<>();
            offers.add(offer(productId, "monthly", null, Collections.<String>emptyList(),
                    phase(MONTHLY_MICROS, "P1M", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)));
            offers.add(offer(productId, "yearly", null, Collections.<String>emptyList(),
                    phase(YEARLY_MICROS, "P1Y", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)));
            offers.add(offer(productId, "yearly", "intro-year", Collections.singletonList("offer"),
                    phase(INTRO_YEAR_MICROS, "P1Y", 1, ProductDetails.RecurrenceMode.FINITE_RECURRING),
                    phase(YEARLY_MICROS, "P1Y", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)));
        }
        return new ProductDetails(productId, productType, name, name, name, offers);
    }

    /** Whether the offer token belongs to one of the product's offers. */
    static boolean hasOffer(ProductDetails details, String offerToken) {
        if (details.getSubscriptionOfferDetails() == null) return offerToken == null;
        for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
            if (offer.getOfferToken().equals(offerToken)) return true;
        }
        return false;
    }

    private static ProductDetails.SubscriptionOfferDetails offer(String productId, String basePlanId, String offerId,
                                                                 List<String> tags, ProductDetails.PricingPhase... phases) {
        String token = productId + ":" + basePlanId + (offerId != null ? ":" + offerId : "");
        return new ProductDetails.SubscriptionOfferDetails(basePlanId, offerId, token, tags, Arrays.asList(phases));
    }

    private static ProductDetails.PricingPhase phase(long micros, String period, int cycles, int recurrence) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(CURRENCY));
        return new ProductDetails.PricingPhase(format.format(micros / 1_000_000.0), micros, CURRENCY, period, cycles, recurrence);
    }

    private static String displayName(String productId) {
        StringBuilder name = new StringBuilder();
        for (String part : productId.split("[_.]")) {
            if (part.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.toString();
    }

    private static Account account(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Account account = accounts.get(app);
        if (account == null) {
            account = new Account();
            accounts.put(app, account);
        }
        return account;
    }

    private static final class Account {
        final List<Record> purchases = new ArrayList<>();
        final List<WeakReference<BillingClient>> clients = new ArrayList<>();
    }

    private static final class Record {
        final String productId;
        final String productType;
        final String token;
        final long time;
        boolean acknowledged;

        Record(String productId, String productType, String token, long time) {
            this.productId = productId;
            this.productType = productType;
            this.token = token;
            this.time = time;
        }

        Purchase snapshot() {
            return new Purchase(productId, token, time, acknowledged);
        }
    }
}
