/*
 * A screen item that carries one wrapped area. It is not a data class, so items compare by
 * identity.
 */
package org.tallemex.ui.offline_maps.fragment

class MapsFreeAndSponsoredYourMapsItem(
    val mergedAreaUiWrapper: MergedAreaUiWrapper
) : MapsFreeAndSponsoredScreenItems()
