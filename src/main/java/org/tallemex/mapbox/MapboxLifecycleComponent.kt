package org.tallemex.mapbox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.mapboxsdk.maps.MapView

/**
 * Forwards the lifecycle of its owner (an activity) to the [mapView]. The owner calls `onCreate`,
 * `onSaveInstanceState` and `onLowMemory` of the map view itself, as those need its arguments.
 */
class MapboxLifecycleComponent(private val mapView: MapView) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = mapView.onStart()

    override fun onResume(owner: LifecycleOwner) = mapView.onResume()

    override fun onPause(owner: LifecycleOwner) = mapView.onPause()

    override fun onStop(owner: LifecycleOwner) = mapView.onStop()

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.onDestroy()
        owner.lifecycle.removeObserver(this)
    }
}
