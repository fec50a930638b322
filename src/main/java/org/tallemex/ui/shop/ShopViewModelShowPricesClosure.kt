package org.tallemex.ui.shop

import org.tallemex.model.Product

/**
 * Returns true only when both products are non-null, and false if either is null.
 */
internal object ShopViewModelShowPricesClosure : Function2<Product?, Product?, Boolean> {
    override fun invoke(p0: Product?, p1: Product?): Boolean {
        return p0 != null && p1 != null
    }
}
