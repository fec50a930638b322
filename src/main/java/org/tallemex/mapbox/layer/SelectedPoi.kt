/*
 * Holds a selected point of interest: id, type, favourite flag, and optional coordinates and icon
 * URL.
 */
package org.tallemex.mapbox.layer

import org.tallemex.model.GeoCoordinates

data class SelectedPoi(val id: String,
                       val coordinates: GeoCoordinates?,
                       val iconUrl: String?,
                       val type: String,
                       val isFavorite: Boolean)
