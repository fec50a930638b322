package org.tallemex.ui.shop

import com.android.billingclient.api.ProductDetails
import kotlin.math.roundToInt

/**
 * Returns the percentage that one yearly recurring payment saves over twelve monthly ones, rounded
 * to a whole-number string, or null if either price is missing. For example, a monthly price of
 * 5,000,000 micros gives 60,000,000 for twelve months, and a yearly price of 45,000,000 gives a
 * difference of 15,000,000 and "25". A yearly price above that total gives a negative number.
 */
internal object ShopViewModelRelativeSavingsClosure3 : Function2<ProductDetails.SubscriptionOfferDetails?, ProductDetails.SubscriptionOfferDetails?, String?> {

    override fun invoke(
            monthlyOfferDetails: ProductDetails.SubscriptionOfferDetails?,
            yearlyOfferDetails: ProductDetails.SubscriptionOfferDetails?
    ): String? {
        val monthlyPrice = monthlyOfferDetails?.finalPhase?.priceAmountMicros
        val yearlyPrice = yearlyOfferDetails?.finalPhase?.priceAmountMicros
        return if (monthlyPrice != null && yearlyPrice != null) {
            // percentage saved by one yearly payment compared to twelve monthly payments
            val diff = monthlyPrice * 12 - yearlyPrice
            ((100 * diff).toFloat() / (monthlyPrice * 12)).roundToInt().toString()
        } else null
    }
}
