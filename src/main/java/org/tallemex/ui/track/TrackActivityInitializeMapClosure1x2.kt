package org.tallemex.ui.track

import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.mapbox.layer.PingLayer

/**
 * Hit-tests the ping layer on a map click and hands the first point feature found to the model.
 * Tracks an analytics event if a ping got selected.
 */
internal class TrackActivityInitializeMapClosure1x2(
    private val activity: TrackActivity,
    private val mapboxMap: MapboxMap,
    private val pingLayer: PingLayer,
) : (LatLng) -> Unit {

    override fun invoke(latLng: LatLng) {
        val pointF = mapboxMap.projection.toScreenLocation(latLng)
        val features = mapboxMap.queryRenderedFeatures(
            pointF, pingLayer.nativeLayerIds.first()
        )
        val clickedPingFeature = features.firstOrNull { it.geometry() is Point }
        val didSelectPing = activity.model.handlePingClick(clickedPingFeature)
        if (didSelectPing) {
            track(AnalyticsEvents.Ping.selectedPingFromTrackMap(), activity.analytics)
        }
    }
}
