/*
 * Picks Play Billing subscription offers out of product details and reads their pricing phases. An
 * offer counts as yearly or monthly by the billing period of its last phase. The last phase is
 * read as the recurring price and the phase before it as the introductory price.
 */
@file:JvmName("ShopViewModelKt")

package org.tallemex.ui.shop

import com.android.billingclient.api.ProductDetails

val ProductDetails?.defaultYearlyOffer: ProductDetails.SubscriptionOfferDetails?
    get() = this?.subscriptionOfferDetails
            ?.filter { it.pricingPhases.pricingPhaseList.lastOrNull()?.billingPeriod.equals("P1Y", true) }
            ?.firstOrNull { it.offerTags.none { tag -> tag.contains("offer") || tag == "restricted" } }


val ProductDetails?.defaultMonthlyOffer: ProductDetails.SubscriptionOfferDetails?
    get() = this?.subscriptionOfferDetails
            ?.filter { it.pricingPhases.pricingPhaseList.lastOrNull()?.billingPeriod.equals("P1M", true) }
            ?.firstOrNull { it.offerTags.none { tag -> tag.contains("offer") || tag == "restricted" } }


fun ProductDetails?.getSpecialYearlyOffer(
        tag: String?
): ProductDetails.SubscriptionOfferDetails? {
    val yearlyOffers = this?.subscriptionOfferDetails
            ?.filter { it.pricingPhases.pricingPhaseList.lastOrNull()?.billingPeriod.equals("P1Y", true) }
    val yearlySpecialOffers = yearlyOffers
            ?.filter { it.offerTags.any { offerTag -> offerTag.contains("offer") } }
    // An exact tag match wins. With a null or unmatched tag, this falls back to the first yearly
    // offer whose tags contain "offer".
    return yearlyOffers?.firstOrNull { tag != null && it.offerTags.any { offerTag -> offerTag == tag } }
            ?: yearlySpecialOffers?.firstOrNull()
}


/**
 * With one phase the index is -1, and with no phases it is -2, so getOrNull returns null instead
 * of throwing.
 */
val ProductDetails.SubscriptionOfferDetails?.introductoryPhase: ProductDetails.PricingPhase?
    get() = this?.pricingPhases?.pricingPhaseList?.let { it.getOrNull(it.size - 2) }


val ProductDetails.SubscriptionOfferDetails?.finalPhase: ProductDetails.PricingPhase?
    get() = this?.pricingPhases?.pricingPhaseList?.last()
