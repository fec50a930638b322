/*
 * Groups a station mode, an optional station search result that may be null, and three drawable
 * resource ids.
 */
package org.tallemex.model

import androidx.annotation.DrawableRes

data class StationBindingInfo (val mode: StationMode, val station: SearchResultItem?, @DrawableRes val iconRes: Int, @DrawableRes val activeRes: Int, @DrawableRes val emptyRes: Int)
