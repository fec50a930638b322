package org.tallemex.ui.shop

import androidx.arch.core.util.Function
import com.android.billingclient.api.ProductDetails
import org.tallemex.model.Product

/**
 * Extracts the subscription offer details held by a product. A null product yields null instead of
 * throwing.
 */
class ShopViewModelSpecialInlinedMapClosure11 : Function<Product?, ProductDetails.SubscriptionOfferDetails?> {
    override fun apply(product: Product?): ProductDetails.SubscriptionOfferDetails? {
        return product?.offerDetails
    }
}
