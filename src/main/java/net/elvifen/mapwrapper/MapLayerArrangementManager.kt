package net.elvifen.mapwrapper

import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Layer

import timber.log.Timber

/**
 * A manager that keeps track of what layers are added to the current map and their ordering.
 */
interface MapLayerArrangementManager {
    /**
     * Called by the library to query the index the given layer should be at. Directly taken from
     * [MapboxMap.addLayer], **null** means that it should be added on the top.
     */
    fun getLayerIndex(layer: MapLayer, style: Style): Int?
}

/**
 * Adds the given [layer] to this style using the given [layer position][position] or, if the
 * position is `null` or out-of-bounds, simply on top.
 */
fun Style.addLayerAtOpt(layer: Layer, position: Int?) {
    val validIndex = position?.let { it < this.layers.size } ?: false
    if (position != null && validIndex) addLayerAt(layer, position)
    else addLayer(layer)

    if (!validIndex) {
        Timber.w("Failed to add layer `${layer.javaClass.canonicalName}` at invalid index $position (layers.size = ${this.layers.size})")
    }
}
