/*
 * Header row of the map styles list; data class equality covers the title and both colours.
 */
package org.tallemex.ui.offline_maps.fragment

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

data class MapStylesSectionTitle(
    @StringRes val title: Int,
    @ColorInt val textColor: Int,
    @ColorInt val backgroundColor: Int
) : MapStylesScreenItems()
