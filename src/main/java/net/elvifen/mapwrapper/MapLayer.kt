package net.elvifen.mapwrapper

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

/**
 * API contract for map layers. Encapsulates all relevant methods of behavior that are required to
 * handle map layers within this library.
 */
interface MapLayer {
    /**
     * Whether this layer is intentionally added to the map. Map layers need to be explicitly added
     * to the map via [MapOwner.addLayer] or [addToMap] or they are ignored.
     */
    val isAddedByUser: Boolean?

    /**
     * The ID used for ordering layers by their [layerGroup]. Does not necessarily have any
     * relation to the IDs of any native mapbox symbol layers. For that, see [nativeLayerIds].
     */
    val layerId: String

    /**
     * The group this layer is being sorted into. Every string can be used as a group name for
     * sorting _some_ layers into a group over other layers. How these groups are to be sorted is
     * at the library user's discretion to give the greatest flexibility.
     */
    val layerGroup: String

    /**
     * The priority of this layer inside the current [layer group][layerGroup]. `null` is
     * interpreted as a neutral priority so this layer is sorted neither before nor after other
     * layers that do not define a priority value.
     */
    val layerPriority: Int?

    /**
     * The IDs of all underlying native mapbox layer this layer is composed of. Layers when being
     * added to the map will only be added _above_ layers that all these IDs pointed to.
     */
    val nativeLayerIds: List<String>

    /**
     * Adds this map layer to the given [map]. Convenience function for
     * [adding the layer to the given map as well][MapboxMap.addLayer].
     */
    fun addToMap(
        context: Context,
        map: MapboxMap,
        style: Style,
        owner: LifecycleOwner,
    )

    /**
     * Only called when the custom module had been previously initialized and is being removed. If
     * the module has registered any callbacks or listeners that need to be removed, this should be
     * done in this method.
     */
    fun cleanUp()
}
