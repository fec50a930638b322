/*
 * Maps each screen item's class to a fixed view type from 0 to 6 so an adapter can choose a layout
 * per row; any other value, null included, falls to the else branch and throws
 * IllegalArgumentException.
 */
package org.tallemex.ui.offline_maps.fragment

internal object MapsFreeAndSponsoredAdapterGetItemViewTypeClosure : (Any?) -> Int {
    override fun invoke(item: Any?): Int {
        return when (item) {
            is MapsFreeAndSponsoredHeader -> 0
            is MapsFreeAndSponsoredSectionTitle -> 1
            is MapsFreeAndSponsoredYourMapsItem -> 2
            is MapsFreeAndSponsoredYourMapsIsEmptyItem -> 3
            is MapsFreeAndSponsoredSelectMapAreaButton -> 4
            is MapsFreeAndSponsoredSponsoredMapsItem -> 5
            is MapsFreeAndSponsoredShowFreeRegionsButton -> 6
            else -> throw IllegalArgumentException()
        }
    }
}
