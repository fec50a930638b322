package net.elvifen.mapwrapper

import com.mapbox.mapboxsdk.maps.Style

/**
 * Removes an image from the style if it is fully loaded.
 */
public fun Style.removeImageSafely(name: String) {
    this.takeIf { it.isFullyLoaded }?.removeImage(name)
}

/**
 * Removes an layer from the style if it is fully loaded.
 */
public fun Style.removeLayerSafely(layerId: String) {
    this.takeIf { it.isFullyLoaded }?.removeLayer(layerId)
}

/**
 * Removes an source from the style if it is fully loaded.
 */
public fun Style.removeSourceSafely(sourceId: String) {
    this.takeIf { it.isFullyLoaded }?.removeSource(sourceId)
}
