package org.tallemex.ui.shop

import androidx.arch.core.util.Function
import com.android.billingclient.api.ProductDetails
import java.text.NumberFormat

/**
 * Formats an introductory phase price as a per-month amount by dividing its micros by twelve and
 * then by one million. For example, 60,000,000 micros gives 5, shown as the currency code plus the
 * number in the default locale with at most two decimals, such as "USD 5". A null phase gives
 * null.
 */
class ShopViewModelSpecialInlinedMapClosure8 : Function<ProductDetails.PricingPhase?, String?> {
    override fun apply(introductoryPhase: ProductDetails.PricingPhase?): String? {
        return introductoryPhase?.let {
            val price = it.priceAmountMicros / 12f / 1000000
            val currency = it.priceCurrencyCode
            val formatter = NumberFormat.getNumberInstance()
            formatter.maximumFractionDigits = 2
            "$currency ${formatter.format(price)}"
        }
    }
}
