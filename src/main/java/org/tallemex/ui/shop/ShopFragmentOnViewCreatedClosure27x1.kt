package org.tallemex.ui.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ShopFragmentOnViewCreatedClosure27x1(
        private val fragment: ShopFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait briefly so the layout is ready before scrolling to the market section
        delay(500L)
        fragment.binding.svRoot.smoothScrollTo(0, fragment.binding.tvMarketSection.top)
    }
}
