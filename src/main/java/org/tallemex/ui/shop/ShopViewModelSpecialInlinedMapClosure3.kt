package org.tallemex.ui.shop

import androidx.arch.core.util.Function
import org.tallemex.model.Product
import org.tallemex.model.ProductAndOffer

/**
 * Unwraps the product from a product-and-offer value, passing null through when that value is
 * null.
 */
class ShopViewModelSpecialInlinedMapClosure3 : Function<ProductAndOffer?, Product?> {
    override fun apply(productAndOffer: ProductAndOffer?): Product? {
        return productAndOffer?.product
    }
}
