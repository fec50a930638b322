// Stand-in for com.android.billingclient.api.ProductDetailsResult of billing-ktx 7.1.1: a product details answer.
package com.android.billingclient.api

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)
