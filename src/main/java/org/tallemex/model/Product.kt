/*
 * Pairs a billing product's details with one chosen subscription offer.
 */
package org.tallemex.model

import com.android.billingclient.api.ProductDetails

data class Product(val details: ProductDetails, val offerDetails: ProductDetails.SubscriptionOfferDetails)
