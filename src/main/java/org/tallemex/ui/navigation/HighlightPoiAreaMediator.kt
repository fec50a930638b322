/*
 * Merges three LiveData sources into one FeatureCollection of circular areas around the circled
 * stops. Any source emission starts a recomputation on the IO dispatcher, which posts either the
 * polygons or null when nothing should be highlighted.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.createPolygon
import org.tallemex.mapbox.toLocation

class HighlightPoiAreaMediator(
    private val showGreenCircleOnMap: LiveData<Boolean>,
    private val circledStops: LiveData<List<LatLng>>,
    private val useBikeSharing: LiveData<Boolean>,
    private val scope: CoroutineScope,
) : MediatorLiveData<FeatureCollection>() {

    /**
     * Each source emission triggers its own coroutine, so posted results arrive in completion
     * order, not emission order.
     */
    init {
        addSource(circledStops) { update() }
        addSource(useBikeSharing) { update() }
        addSource(showGreenCircleOnMap) { update() }
    }

    private fun update() = scope.launch(Dispatchers.IO) {
        // If either flag has no value yet, nothing is posted and the previous value stays.
        val showCircleOnMap = showGreenCircleOnMap.value ?: return@launch
        val bikeSharing = useBikeSharing.value ?: return@launch
        val stops = circledStops.value

        // Polygons are built only when the circle flag and the bike sharing flag are both true and
        // at least one stop exists. Otherwise null is posted.
        val options = if (showCircleOnMap && stops != null && stops.isNotEmpty() && bikeSharing) {
            val polygons = stops.mapNotNull {
                getMultipolygonFeature(it)
            }
            FeatureCollection.fromFeatures(polygons)
        } else {
            null
        }
        postValue(options)
    }

    private fun getMultipolygonFeature(latLng: LatLng?): Feature? {
        if (latLng == null) return null
        // createPolygon is called with 0.75 to build a polygon that approximates a circle around
        // the stop.
        val circle = latLng.toLocation().createPolygon(0.75)
        val points = circle.coordinates2D.map {
            // The x coordinate is passed as longitude and y as latitude, following fromLngLat's
            // argument order.
            Point.fromLngLat(it.x, it.y)
        }
        // The single ring is wrapped as one polygon inside a MultiPolygon.
        val multipolygon = MultiPolygon.fromLngLats(listOf(listOf(points)))
        return Feature.fromGeometry(multipolygon)
    }
}
