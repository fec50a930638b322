package org.tallemex.ui.offline_maps.activity

import kotlinx.coroutines.CoroutineScope
import org.tallemex.R

internal class AreaSelectorFragmentOnViewCreatedClosure2x1x2(private val fragment: AreaSelectorFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Shows the estimated size of the area and the free space
        fragment.viewModel.formattedSizes.collect { sizes ->
            fragment.binding.estimatedSizeTV.text = fragment.getString(
                R.string.offline_maps_area_selector_estimated_size,
                sizes.mapSize,
                sizes.availableSpace
            )
        }
    }
}
