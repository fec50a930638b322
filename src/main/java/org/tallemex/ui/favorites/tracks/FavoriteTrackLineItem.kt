/*
 * Track row for the list, with a flag that shows its divider line.
 */
package org.tallemex.ui.favorites.tracks

import org.tallemex.model.Track

data class FavoriteTrackLineItem (
    val track: Track,
    val showSeparator: Boolean
) : FavoriteTracksItem()
