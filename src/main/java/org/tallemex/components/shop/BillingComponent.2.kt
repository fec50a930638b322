package org.tallemex.components.shop

import com.android.billingclient.api.Purchase
import org.tallemex.Products

fun List<Purchase>.filterBcxPurchases(): List<Purchase> {
    val purchases = mutableListOf<Purchase>()
    for (purchase in this) {
        if (Products.isBcxSubscription(purchase.products.first())) {
            purchases.add(purchase)
        }
    }
    return purchases
}

fun List<Purchase>.filterLegacyPurchases(): List<Purchase> {
    val purchases = mutableListOf<Purchase>()
    for (purchase in this) {
        if (!Products.isBcxSubscription(purchase.products.first())) {
            purchases.add(purchase)
        }
    }
    return purchases
}
