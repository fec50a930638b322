package org.tallemex.ui.shop

import androidx.arch.core.util.Function
import org.tallemex.model.ProductAndOffer

/**
 * Maps a product-and-offer value to whether its offer card should be shown, returning false when
 * the value or its offer is null.
 */
class ShopViewModelShowOfferCardInlinedMapClosure : Function<ProductAndOffer?, Boolean> {
    override fun apply(productAndOffer: ProductAndOffer?): Boolean {
        return productAndOffer?.offer?.showOfferCard ?: false
    }
}
