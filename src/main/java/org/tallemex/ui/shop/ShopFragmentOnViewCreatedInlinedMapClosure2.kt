/*
 * Maps a nullable Product to the final phase of its offer details, or null if either is absent.
 */
package org.tallemex.ui.shop

import androidx.arch.core.util.Function
import org.tallemex.model.Product

class ShopFragmentOnViewCreatedInlinedMapClosure2<I, O> : Function<I, O> {
    override fun apply(input: I): O? = (input as Product?)?.offerDetails?.finalPhase as O?
}
