package org.tallemex.ui.freemium

import android.location.Location
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

// Moves the camera to the given location; zooms in only while the camera is still focused.
internal class SetFreemiumAreaActivitySetupCameraPositionClosure(
    private val location: Location,
    private val activity: SetFreemiumAreaActivity,
) : (MapboxMap) -> Unit {
    override fun invoke(map: MapboxMap) {
        val position = CameraPosition.Builder(map.cameraPosition)
            .target(LatLng(location.latitude, location.longitude))
            .bearing(location.bearing.toDouble())
        if (activity.focusCamera) {
            position.zoom(10.0)
        }
        map.cameraPosition = position.build()
    }
}
