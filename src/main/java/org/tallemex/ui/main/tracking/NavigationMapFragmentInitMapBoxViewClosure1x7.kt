/*
 * Handles a map tap in priority order. A point feature on the ping layer that carries a track uuid
 * opens the track screen and stops. Otherwise the tap goes to the POI bottom sheet, whose result
 * picks the analytics event, and a tap that hit no POI may show a one-time hint.
 */
package org.tallemex.ui.main.tracking

import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import org.tallemex.NoTopBottomInset
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.ui.track.TrackActivity

internal class NavigationMapFragmentInitMapBoxViewClosure1x7(
    private val fragment: NavigationMapFragment,
    private val map: MapboxMap,
) : (LatLng) -> Unit {

    override fun invoke(it: LatLng) {
        // Without a view the tap is ignored entirely.
        val rootView = fragment.view ?: return
        // Takes the first native layer id behind the ping layer; if the layer or id is absent,
        // ping lookup is skipped.
        val pingLayerId =
            fragment.mapOwner.layers.firstOrNull { layer -> layer.layerId == "layer:ping" }
                ?.nativeLayerIds?.firstOrNull()
        if (pingLayerId != null) {
            // Queries only at the tapped screen point and keeps the first feature whose geometry
            // is a point.
            val pingFeature = map.queryRenderedFeatures(
                map.projection.toScreenLocation(it), pingLayerId
            ).firstOrNull {
                it.geometry() is Point
            }
            val uuid = pingFeature?.getStringProperty("ping-track-uuid")

            if (uuid != null) {
                AnalyticsEvents.Ping.selectedPingFromGlobalLayer().track(fragment.analytics)
                val intent = Intent(fragment.requireActivity(), TrackActivity::class.java)
                intent.putExtra("trackId", uuid)
                fragment.startActivity(intent)
                return
            }
        }
        val poiClick = fragment.poiBottomSheetBehavior?.handleMapClick(
            location = it,
            map = map
        )
        if (poiClick != null) {
            fragment.analytics.trackEvent(
                AnalyticsEvents.Map
                    .tapMarker(fragment.isTrackingForAnalytics(), poiClick)
            )
        } else {
            fragment.analytics.trackEvent(
                AnalyticsEvents.Map.tapMap(fragment.isTrackingForAnalytics())
            )
        }

        if (poiClick == null) {
            val settings = fragment.settings
            // The flag is stored before the snackbar is shown, so later plain taps skip it.
            if (!settings.hasSeenMapClickHint()) {
                settings.setHasSeenMapClickHint(true)
                Snackbar.make(rootView, R.string.map_clicked_navi_hint, Snackbar.LENGTH_LONG)
                    .apply { view.applyInsets(NoTopBottomInset) }
                    .show()
            }
        }
    }
}
