package org.tallemex.mapbox.layer

import com.mapbox.mapboxsdk.maps.Style

fun getTrackingLayerOffset(style: Style): Int {
    return listOf(
        "housenumber",
        "highway_motorway_bridge_inner",
        "highway_name_other",
        "road_major_label",
        "highway-name-path"
    )
        .map { targetLayer ->
            style.layers.indexOfFirst { layer ->
                layer.id == targetLayer
            }
        }
        .firstOrNull { it > 0 }
        ?: (
            // None of the known layers was found: fall back to a fixed offset below the top of the layer stack.
            style.layers.size - 10
        )
}
