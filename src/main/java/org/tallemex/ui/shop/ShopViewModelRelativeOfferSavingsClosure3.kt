package org.tallemex.ui.shop

import com.android.billingclient.api.ProductDetails
import kotlin.math.roundToInt

/**
 * Returns the percentage an offer's introductory price saves against twelve regular recurring
 * payments, as a rounded whole-number string, or null if either price is missing. For example, a
 * regular price of 10,000,000 micros gives a full price of 120,000,000, and an offer price of
 * 90,000,000 gives 25, returned as "25".
 */
internal object ShopViewModelRelativeOfferSavingsClosure3 : Function2<ProductDetails.SubscriptionOfferDetails?, ProductDetails.SubscriptionOfferDetails?, String?> {
    override fun invoke(
        regularOfferDetails: ProductDetails.SubscriptionOfferDetails?,
        offerDetails: ProductDetails.SubscriptionOfferDetails?,
    ): String? {
        val fullPrice = (regularOfferDetails?.finalPhase?.priceAmountMicros?.times(12))
        val offerPrice = offerDetails?.introductoryPhase?.priceAmountMicros
        return if (fullPrice != null && offerPrice != null) {
            ((100 * (fullPrice - offerPrice)).toFloat() / fullPrice).roundToInt().toString()
        } else null
    }
}
