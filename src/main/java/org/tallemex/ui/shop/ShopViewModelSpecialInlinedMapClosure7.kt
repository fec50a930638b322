package org.tallemex.ui.shop

import androidx.arch.core.util.Function
import com.android.billingclient.api.ProductDetails
import org.tallemex.model.Product

/**
 * Returns the introductory, second-to-last pricing phase of a product's offer. The result is null
 * if the product, the offer or that phase is missing, as with a single-phase offer.
 */
class ShopViewModelSpecialInlinedMapClosure7 : Function<Product?, ProductDetails.PricingPhase?> {
    override fun apply(product: Product?): ProductDetails.PricingPhase? {
        return product?.offerDetails?.introductoryPhase
    }
}
