/*
 * Bundles an area's catalogue and download state, such as size, expiry, progress percentage and
 * map center, into one immutable value.
 */
package org.tallemex.model

import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date

data class MergedAreaInfo(
    val id: String,
    val name: String?,
    val promoDescription: String?,
    val estimatedSize: Long?,
    val expiresOn: Date?,
    val isFreemiumArea: Boolean,
    val isCustomArea: Boolean,
    val isDownloaded: Boolean,
    val percentage: Int?,
    val imageUrl: String?,
    val geographicArea: String,
    val center: LatLng?)
