package org.tallemex.ui.shop

import androidx.arch.core.util.Function
import com.android.billingclient.api.ProductDetails
import org.tallemex.model.Product

/**
 * Wraps product details together with their default yearly offer in a Product. Returns null when
 * the details are null or have no yearly offer free of excluded tags.
 */
class ShopViewModelSpecialInlinedMapClosure2 : Function<ProductDetails?, Product?> {
    override fun apply(details: ProductDetails?): Product? {
        val offer = details?.defaultYearlyOffer
        return if (details != null && offer != null) {
            Product(details, offer)
        } else null
    }
}
