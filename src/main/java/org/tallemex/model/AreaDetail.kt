/*
 * Describes one area as an immutable data record of identity, coordinates, mostly optional display
 * fields, validity and counts, plus a mutable favorite flag and a map position derived from its
 * coordinates.
 */
package org.tallemex.model

import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date

data class AreaDetail(
    val id: String,
    val name: String?,
    val description: String?,
    val geographicArea: String,
    val lat: Double,
    val lon: Double,
    val brandingColor: String?,
    val brandingColorOnDark: String?,
    val brandingImageUrl: String?,
    val splashScreenImageUrl: String?,
    val promoImageUrl: String?,
    val promoImageBackgroundUrl: String?,
    val promoTitle: String?,
    val promoDescription: String?,
    val photographUrl: String?,
    val previewImageUrl: String?,
    val previewTitle: String?,
    val previewDescription: String?,
    val geographicAreaOutlineUrl: String?,
    val validUntil: Date?,
    val active: Boolean,
    val version: String,
    val serverProvidedFileSize: Long?,
    val estimatedSize: Long?,
    val tourCount: Int?,
    val poiCount: Int?,
    val osmPoiCount: Int?
) {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and a
     * copy starts as false.
     */
    var isFavorite = false

    /**
     * Computed on each read, so every access builds a new LatLng from lat and lon.
     */
    val location: LatLng
        get() = LatLng(lat, lon)
}
