/*
 * Manages subscription products and purchases on top of a billing wrapper. It keeps a growing set
 * of subscription SKUs and queries their product details when billing becomes ready or a new SKU
 * is requested. The results are merged into LiveData that callers filter by SKU. Purchases come
 * from the wrapper's LiveData and can be split into Bcx and legacy groups. Each new purchase is
 * sent to the premium component and exposed as the current purchase until reset.
 */
package org.tallemex.components.shop

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.tallemex.Products
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.shop.wrapper.BillingWrapper

class BillingComponent(
    private val billingWrapper: BillingWrapper,
    private val premiumComponent: PremiumComponent,
    private val scope: CoroutineScope,
) : BillingWrapper.BillingWrapperCallback {
    /**
     * Seeded with the prefetch SKUs and only ever grows. Every product query asks for the whole
     * set.
     */
    private val subscriptionSkus = mutableSetOf<String>()
    private val products = MutableLiveData<List<ProductDetails>>(emptyList())
    private var productsInternal: List<ProductDetails> = emptyList()
        set(value) {
            field = value
            products.postValue(value)
        }

    val currentPurchase: LiveData<Purchase?>
        get() = mutableCurrentPurchase
    private val mutableCurrentPurchase = MutableLiveData<Purchase?>()

    init {
        subscriptionSkus.addAll(Products.prefetchSkus)
        // Products are first loaded when the wrapper reports billing ready.
        billingWrapper.registerCallback(this)
    }

    fun resetCurrentPurchase() {
        mutableCurrentPurchase.postValue(null)
    }

    fun getSubscriptionProduct(sku: String): LiveData<ProductDetails?> {
        if (subscriptionSkus.add(sku)) {
            // newly requested SKU, trigger load
            loadProducts()
        }
        // Emits null until details for this SKU have been loaded.
        return products.map { products ->
            products.find { it.productId == sku }
        }
    }

    fun getBcxPurchases(): LiveData<List<Purchase>?> {
        return Transformations.map(getAllPurchases()) { it?.filterBcxPurchases() }
    }

    fun getLegacyPurchases(): LiveData<List<Purchase>?> {
        return Transformations.map(getAllPurchases()) { it?.filterLegacyPurchases() }
    }

    fun getAllPurchases(): LiveData<List<Purchase>?> {
        // Any wrapper state other than Success maps to null rather than to an empty list.
        return Transformations.map(billingWrapper.purchases) { if (it is BillingWrapper.Success) it.purchases else null }
    }

    fun launchBillingFlow(
        activity: Activity,
        purchaseParams: BillingFlowParams,
        data: BillingWrapper.PurchaseMetadata
    ): BillingResult {
        return billingWrapper.startPurchase(activity, purchaseParams, data)
    }

    private fun loadProducts() {
        val queryProductParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                subscriptionSkus.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
            )
            .build()

        // Queries off the main thread. A null details list is treated as empty, which leaves the
        // stored products unchanged.
        scope.launch(Dispatchers.IO) {
            val result = billingWrapper.getProductDetails(queryProductParams)
            updateProducts(result.productDetailsList ?: emptyList())
        }
    }

    private fun registerPurchaseWithApi(purchase: Purchase) {
        // the result of the registration is ignored
        premiumComponent.enableSubscription(purchase) {}
    }

    override fun onNewPurchase(purchase: Purchase) {
        registerPurchaseWithApi(purchase)
        mutableCurrentPurchase.postValue(purchase)
    }

    override fun onBillingReady() {
        loadProducts()
    }

    /**
     * Synchronized because several loads can finish at the same time. Fetched entries replace
     * stored ones with the same product ID and keep the rest: stored [A, B] plus fetched [B']
     * gives [A, B'].
     */
    @Synchronized
    private fun updateProducts(addedProducts: List<ProductDetails>) {
        val addedProductIds = addedProducts.map { it.productId }
        val filtered = productsInternal.filter { product ->
            addedProductIds.find { it == product.productId } == null
        }.toMutableList()
        filtered.addAll(addedProducts)
        productsInternal = filtered
    }
}

fun List<Purchase>.filterBcxPurchases(): List<Purchase> {
    val purchases = mutableListOf<Purchase>()
    for (purchase in this) {
        // Only the first product ID of each purchase decides its group.
        if (Products.isBcxSubscription(purchase.products.first())) {
            purchases.add(purchase)
        }
    }
    return purchases
}

fun List<Purchase>.filterLegacyPurchases(): List<Purchase> {
    val purchases = mutableListOf<Purchase>()
    for (purchase in this) {
        // Exact complement of filterBcxPurchases, so each purchase falls into one of the two
        // lists.
        if (!Products.isBcxSubscription(purchase.products.first())) {
            purchases.add(purchase)
        }
    }
    return purchases
}
