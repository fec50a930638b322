/*
 * Ties map layers, the style, camera easing and gesture listeners on a MapView to Android
 * lifecycle owners. Each added layer is recorded with its owner and its own observer in a set
 * keyed by layer id plus owner. That observer puts the layer on the map at every onStart and takes
 * it off at onDestroy, unless another owner of the same layer is still at least CREATED. Loading a
 * style re-adds every recorded layer to the new style. Map work goes through getMapAsync, so calls
 * made before the map is ready are deferred rather than failing.
 */
package net.elvifen.mapwrapper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 *  A very straight forward map management approach with no filters or "magic".
 *
 *  Layers that are added are just added to the map, including the use of string-based layer and source ids
 *  as well as things like [CameraUpdateFactory]. The library user is responsible for avoiding id clashes
 *  and orchestrating camera movements so that they do not counteract each other or to ensure that a MapLoop
 *  does not occur.
 */
class DefaultMapOwner(
    override val mapView: MapView,
    private val arrangementManager: MapLayerArrangementManager
) : MapOwner {

    /**
     * Returns the manager passed to the constructor; no code in this class reads it.
     */
    override val arrangement: MapLayerArrangementManager
        get() = arrangementManager

    override fun getMapAsync(callback: (MapboxMap) -> Unit) {
        mapView.getMapAsync {
            callback(it)
        }
    }

    override fun setStyle(styleDefinitionOrUrl: String) {
        setStyleInt(styleDefinitionOrUrl, null)
    }

    /**
     * The done callback runs only after handleLoadedStyle has been called for the loaded style, so
     * it comes after the recorded layers are queued for addition.
     */
    override fun setStyle(styleDefinitionOrUrl: String, done: (style: Style) -> Unit) {
        setStyleInt(styleDefinitionOrUrl, done)
    }

    /**
     * Built from the set in insertion order, so one MapLayer added with two owners appears twice.
     */
    override val layers: List<MapLayer> get() = layerLifecycles.map { it.layer }

    /**
     * Compares ids only, so any instance or owner sharing the id makes this true.
     */
    override fun hasLayer(layerId: String) = layerLifecycles.any { it.layer.layerId == layerId }

    private fun setStyleInt(styleDefinitionOrUrl: String, done: ((Style) -> Unit)?) {
        mapView.getMapAsync { map ->
            val builder =
                if (isStyleUrl(styleDefinitionOrUrl))
                    // The prefix test ignores case, so a string starting with "HTTPS" is loaded as
                    // a URI, while anything else, such as JSON starting with "{", goes to
                    // fromJson.
                    Style.Builder().fromUri(styleDefinitionOrUrl)
                else
                    Style.Builder().fromJson(styleDefinitionOrUrl)

            // Every layer recorded so far is re-added here so it also shows on the newly loaded
            // style.
            map.setStyle(builder) { style ->
                handleLoadedStyle(style)
                done?.invoke(style)
            }
        }
    }

    override fun addLayer(layer: MapLayer, lifecycleOwner: LifecycleOwner) {
        // The entry is built before the duplicate check because set membership uses
        // LayerLifecycleData.equals, which compares layer id and owner.
        val currentLifecycle = createLayerLifecycleData(layer, lifecycleOwner)

        // add returns false when the same id and owner pair is already present, even if the
        // MapLayer instance differs, so nothing is registered twice.
        if (!this.layerLifecycles.add(currentLifecycle)) {
            Timber.i("Not adding ${layer.layerId} to the map, because the same layer/owner combo already exists.")
            return
        }

        // The count is taken after insertion, so more than 1 means another owner already uses this
        // id; for example, id "a" with owner A and then with owner B gives 2, and B is still
        // added.
        val layerAlreadyExists = this.layerLifecycles.count { it.layer.layerId == layer.layerId } > 1

        if (layerAlreadyExists) {
            Timber.w("A layer with ID ${layer.layerId} already exists in the map. Make sure that each instance gets its own internal source and layer ids or the results may be unpredictable.")
        }

        Timber.d("Client added ${layer.layerId} to map")
        Timber.d("Currently added layers: ${this.layerLifecycles.map { it.layer.layerId }}")

        // The layer is not put on the map here; the observer's onStart does that, and a lifecycle
        // that is already started dispatches onStart to a new observer straight away.
        lifecycleOwner.lifecycle.addObserver(currentLifecycle.observer)
    }

    override fun removeLayerInstance(layer: MapLayer) {
        // Matches by MapLayer equality, so every owner entry of this instance is removed together.
        val layersForRemoval = this.layerLifecycles.filter { it.layer == layer }

        Timber.d("Client removed instance $layer from map. Matches: ${layersForRemoval.map { "${it.layer.layerId} [${it.layer.nativeLayerIds}]" }}")

        removeLayersInternal(layersForRemoval)
    }

    override fun removeLayer(id: String) {
        // Matches by id, so instances from different owners that share the id are all removed.
        val layersForRemoval = this.layerLifecycles.filter { it.layer.layerId == id }

        Timber.d("Client removed id $id from map. Matches: ${layersForRemoval.map { "${it.layer.layerId} [${it.layer.nativeLayerIds}]" }}")

        removeLayersInternal(layersForRemoval)
    }

    override fun easeBearing(bearing: Float) {
        mapView.getMapAsync {
            it.easeCamera(CameraUpdateFactory.bearingTo(bearing.toDouble()))
        }
    }

    // Various listeners below. Each is attached on resume and detached on pause of its lifecycle owner.

    override fun addClickListener(lifecycleOwner: LifecycleOwner, onClick: (LatLng) -> Unit) {
        // The callback is launched in the owner's lifecycleScope and not awaited, and returning
        // true marks the click as handled for Mapbox.
        val listener = MapboxMap.OnMapClickListener {
            lifecycleOwner.lifecycleScope.launch { onClick(it) }
            true
        }

        // The same listener object is added on resume and removed on pause, so removal matches
        // what was added and repeated resume/pause cycles do not stack listeners.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                mapView.getMapAsync { it.addOnMapClickListener(listener) }
            }

            override fun onPause(owner: LifecycleOwner) {
                mapView.getMapAsync { it.removeOnMapClickListener(listener) }
            }
        })
    }

    override fun addLongClickListener(lifecycleOwner: LifecycleOwner, onLongClick: (LatLng) -> Unit) {
        val listener = MapboxMap.OnMapLongClickListener {
            lifecycleOwner.lifecycleScope.launch { onLongClick(it) }
            true
        }

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                mapView.getMapAsync { it.addOnMapLongClickListener(listener) }
            }

            override fun onPause(owner: LifecycleOwner) {
                mapView.getMapAsync { it.removeOnMapLongClickListener(listener) }
            }
        })
    }

    override fun addMoveListener(lifecycleOwner: LifecycleOwner, onMove: () -> Unit) {
        val listener = DefaultMapOwnerAddMoveListenerListenerClosure(lifecycleOwner, onMove)

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                mapView.getMapAsync { it.addOnMoveListener(listener) }
            }

            override fun onPause(owner: LifecycleOwner) {
                mapView.getMapAsync { it.removeOnMoveListener(listener) }
            }
        })
    }

    override fun addCameraMoveListener(lifecycleOwner: LifecycleOwner, onCameraMove: () -> Unit) {
        val listener = MapboxMap.OnCameraMoveListener {
            // Camera moves fire often, and each one launches a new coroutine in the owner's scope.
            lifecycleOwner.lifecycleScope.launch { onCameraMove() }
        }

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                mapView.getMapAsync { it.addOnCameraMoveListener(listener) }
            }

            override fun onPause(owner: LifecycleOwner) {
                mapView.getMapAsync { it.removeOnCameraMoveListener(listener) }
            }
        })
    }

    override fun addCameraIdleListener(lifecycleOwner: LifecycleOwner, onCameraIdle: () -> Unit) {
        val listener = MapboxMap.OnCameraIdleListener {
            lifecycleOwner.lifecycleScope.launch { onCameraIdle() }
        }

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                mapView.getMapAsync { it.addOnCameraIdleListener(listener) }
            }

            override fun onPause(owner: LifecycleOwner) {
                mapView.getMapAsync { it.removeOnCameraIdleListener(listener) }
            }
        })
    }

    override fun addScaleListener(lifecycleOwner: LifecycleOwner, onScale: () -> Unit) {
        val listener = DefaultMapOwnerAddScaleListenerListenerClosure(lifecycleOwner, onScale)

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                mapView.getMapAsync { it.addOnScaleListener(listener) }
            }

            override fun onPause(owner: LifecycleOwner) {
                mapView.getMapAsync { it.removeOnScaleListener(listener) }
            }
        })
    }

    override fun addRotateListener(lifecycleOwner: LifecycleOwner, onRotate: () -> Unit) {
        val listener = DefaultMapOwnerAddRotateListenerListenerClosure(lifecycleOwner, onRotate)

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                mapView.getMapAsync { it.addOnRotateListener(listener) }
            }

            override fun onPause(owner: LifecycleOwner) {
                mapView.getMapAsync { it.removeOnRotateListener(listener) }
            }
        })
    }

    override fun addFlingListener(lifecycleOwner: LifecycleOwner, onFling: () -> Unit) {
        val listener = MapboxMap.OnFlingListener {
            lifecycleOwner.lifecycleScope.launch { onFling() }
        }

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                mapView.getMapAsync { it.addOnFlingListener(listener) }
            }

            override fun onPause(owner: LifecycleOwner) {
                mapView.getMapAsync { it.removeOnFlingListener(listener) }
            }
        })
    }

    // Internals

    private val layerLifecycles = mutableSetOf<LayerLifecycleData>()

    /**
     * Only the given entries are touched; other layers and owners keep their registrations.
     */
    private fun removeLayersInternal(layersForRemoval: List<LayerLifecycleData>) {
        // We strictly only remove layers that we're asked to remove
        layersForRemoval.forEach { it.layer.cleanUp() }

        // Observers and internal entries are only removed after all layers have been cleaned up.
        layersForRemoval.forEach { it.owner.lifecycle.removeObserver(it.observer) }
        // Entries leave the set last, after every layer has run cleanUp and its observer is
        // detached, so a later destroy of that owner cannot trigger a second removal.
        layersForRemoval.forEach { this.layerLifecycles.remove(it) }
    }

    private fun handleLoadedStyle(style: Style) {
        mapView.getMapAsync { map ->
            for (layerLifecycle in layerLifecycles) {
                // Layers are added whatever their owner's current state, so a layer whose owner
                // has not started yet still goes onto the new style.
                layerLifecycle.layer.addToMap(mapView.context, map, style, layerLifecycle.owner)
            }
        }
    }

    private fun isStyleUrl(questionableUrl: String): Boolean {
        // Only these two prefixes count as a URL; every other string is treated as inline style
        // JSON.
        val urlPrefixes = listOf("http", "mapbox")

        return urlPrefixes.any { prefix ->
            questionableUrl.startsWith(prefix, true)
        }
    }

    /**
     * The observer captures this layer and owner, so each layer and owner pair has its own
     * observer instance.
     */
    private fun createLayerLifecycleData(layer: MapLayer, lifecycleOwner: LifecycleOwner): LayerLifecycleData {
        return LayerLifecycleData(layer, lifecycleOwner, object : DefaultLifecycleObserver {
            // This lifecycle listener will be registered in addLayer and this is what
            // makes the map removal/addition completely automatic from the library user's
            // perspective.

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                // Runs on every onStart, so returning from the background calls addToMap again;
                // getStyle defers the addition until a style is available.
                mapView.getMapAsync { map ->
                    map.getStyle { style ->
                        Timber.d("Performing lifecycle-induced addition of ${layer.layerId}")
                        layer.addToMap(mapView.context, map, style, lifecycleOwner)
                    }
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)

                // Check if any duplicate owners of this class are still active
                val owners = layerLifecycles.filter { it.layer == layer }.map { it.owner }
                // Example: layer L has owners A and B; when A is destroyed while B is still
                // CREATED, only A's entry is dropped and L stays on the map; when B is later
                // destroyed, no other owner is at least CREATED, so L is removed.
                val duplicateAndActiveLifecycles = owners.filter { it != owner }.any {
                    it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                }

                if (duplicateAndActiveLifecycles) {
                    Timber.d("Skipping lifecycle-induced removal of ${layer.layerId}, because the layer has another active lifecycle owner.")
                    // Only the entry for this owner is dropped, which keeps the set from holding a
                    // destroyed owner that would otherwise block a later removal.
                    layerLifecycles.firstOrNull { it.layer == layer && it.owner == owner }?.let {
                        // remove the particular layer/lifecycle combination
                        layerLifecycles.remove(it)
                    }
                    return
                }

                Timber.d("Performing lifecycle-induced removal of ${layer.layerId}.")
                // Removes every entry for this layer instance, including entries of other owners
                // already destroyed, and calls cleanUp once per entry.
                removeLayerInstance(layer)
            }
        })
    }

    /**
     * Equality uses the layer id and owner rather than the MapLayer instance, so two instances
     * with the same id and owner count as one entry in the set.
     */
    inner class LayerLifecycleData(
        val layer: MapLayer,
        val owner: LifecycleOwner,
        var observer: LifecycleObserver
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LayerLifecycleData

            if (layer.layerId != other.layer.layerId) return false
            if (owner != other.owner) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same two fields that equals compares, so equal entries always hash
            // alike; the factor 31 spreads the owner hash across the id hash.
            var result = layer.layerId.hashCode()
            result = 31 * result + owner.hashCode()
            return result
        }
    }
}
