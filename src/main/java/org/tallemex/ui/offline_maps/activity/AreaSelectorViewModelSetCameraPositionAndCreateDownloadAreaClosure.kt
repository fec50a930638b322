/*
 * Moves the map camera onto a location, facing north and zooming to level 8 only when focusCamera
 * is set, then has the view model build a download area around that point.
 */
package org.tallemex.ui.offline_maps.activity

import android.location.Location
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope

internal class AreaSelectorViewModelSetCameraPositionAndCreateDownloadAreaClosure(
    private val map: MapboxMap,
    private val location: Location,
    private val viewModel: AreaSelectorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cameraPosition = CameraPosition.Builder(map.cameraPosition)
        val latLng = LatLng(location.latitude, location.longitude)
        cameraPosition.target(latLng).bearing(0.0)
        if (viewModel.focusCamera) {
            cameraPosition.zoom(8.0)
        }
        // Applied before generateDownloadArea, so that call gets the map already at the new
        // target.
        map.cameraPosition = cameraPosition.build()
        viewModel.generateDownloadArea(map, with(viewModel) { latLng.toPoint() })
    }
}
