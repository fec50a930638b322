package net.elvifen.mapwrapper

import androidx.lifecycle.LifecycleOwner

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

/**
 * API contract for map owners. Map owners manage the current [MapboxMap] and all custom modules
 * associated with that map.
 */
interface MapOwner {
    /** The [com.mapbox.mapboxsdk.maps.MapView] managed by this map owner. */
    val mapView: MapView

    /** Contains all custom modules that are...
     *     (1) currently applied to the maintained map and
     *     (2) intentionally added to the map by the user.
     */
    val layers: List<MapLayer>

    val arrangement: MapLayerArrangementManager

    /**
     * Checks if a certain map layer with the given [layerId] is currently attached to this map
     * owner.
     */
    fun hasLayer(layerId: String): Boolean

    /**
     * Adds a new [layer] with the given [lifecycle owner][lifecycleOwner]. This owner helps track
     * the state of the associated context (ie. the fragment) to make sure that the layer is always
     * applied while there potentially is an associated active map.
     *
     * Note that a layer can only be added once and new modules will not be added if they are
     * duplicates (see [MapLayer.layerId]).
     */
    fun addLayer(layer: MapLayer, lifecycleOwner: LifecycleOwner)

    /**
     * Removes the custom map layer with the given [id]. Ids that are associated to past or
     * not-yet-added layers are ignored.
     */
    fun removeLayer(id: String)

    /**
     * Removes the exact given layer instance from this map. Does nothing if the given map layer
     * does not exist on the map (see [MapLayer.layerId]).
     */
    fun removeLayerInstance(layer: MapLayer)

    /**
     * Sets the style to the given value. The given string can either be a style URL or a
     * definition in JSON dumped to a string.
     */
    fun setStyle(styleDefinitionOrUrl: String)

    /** Same behavior as [setStyle] but
     *     1. returns the new style as a return value to [done] and
     *     2. notifies all custom modules of the changed which then are applied again.
     */
    fun setStyle(styleDefinitionOrUrl: String, done: (Style) -> Unit)

    /**
     * Gets the current map instance asynchronously. Does nothing if we currently do not have an
     * instance.
     */
    fun getMapAsync(callback: (MapboxMap) -> Unit)

    // Map interaction modelled as listeners
    // =========================================================================================

    fun easeBearing(bearing: Float)
    fun addMoveListener(lifecycleOwner: LifecycleOwner, onMove: () -> Unit)
    fun addScaleListener(lifecycleOwner: LifecycleOwner, onScale: () -> Unit)
    fun addRotateListener(lifecycleOwner: LifecycleOwner, onRotate: () -> Unit)
    fun addCameraMoveListener(lifecycleOwner: LifecycleOwner, onCameraMove: () -> Unit)
    fun addCameraIdleListener(lifecycleOwner: LifecycleOwner, onCameraIdle: () -> Unit)
    fun addClickListener(lifecycleOwner: LifecycleOwner, onClick: (point: LatLng) -> Unit)
    fun addLongClickListener(lifecycleOwner: LifecycleOwner, onLongClick: (point: LatLng) -> Unit)
    fun addFlingListener(lifecycleOwner: LifecycleOwner, onFling: () -> Unit)
}
