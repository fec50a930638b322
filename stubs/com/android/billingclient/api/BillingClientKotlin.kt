// Stand-in for the suspend extensions of billing-ktx 7.1.1 (com.android.billingclient.api.BillingClientKotlinKt) over
// the billing stand-in's BillingClient.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { continuation ->
        acknowledgePurchase(params) { result -> if (continuation.isActive) continuation.resume(result) }
    }

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { continuation ->
        queryProductDetailsAsync(params) { result, details ->
            if (continuation.isActive) continuation.resume(ProductDetailsResult(result, details))
        }
    }
