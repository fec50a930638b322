package org.tallemex

object Products {

  /** The sku of the premium product */
  const val SKU_MONTHLY = "subscription_premium"
  const val SKU_YEARLY = "subscription_premium"

  /** We'll prefetch details for these skus */
  val prefetchSkus = setOf(SKU_MONTHLY, SKU_YEARLY)

  /** Subscription offer tag identifying offers that should not be shown by default */
  const val IGNORE_DEFAULT_OFFER_TAG = "restricted"

  private const val DEFAULT_SKU_PREFIX = "subscription"

  fun isBcxSubscription(sku: String) = sku.startsWith(DEFAULT_SKU_PREFIX) || sku == "test_premium"
}
