/*
 * Bundles a Product with a SubscriptionOffer so both travel together.
 */
package org.tallemex.model

data class ProductAndOffer(val product: Product, val offer: SubscriptionOffer)
