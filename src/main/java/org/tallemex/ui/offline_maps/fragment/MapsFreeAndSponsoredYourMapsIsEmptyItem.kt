/*
 * A screen list item that carries two string resource IDs, a title and a body text.
 */
package org.tallemex.ui.offline_maps.fragment

import androidx.annotation.StringRes

data class MapsFreeAndSponsoredYourMapsIsEmptyItem(
    @StringRes val title: Int,
    @StringRes val text: Int
) :
    MapsFreeAndSponsoredScreenItems()
