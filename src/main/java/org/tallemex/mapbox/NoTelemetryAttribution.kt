package org.tallemex.mapbox

import android.content.Context
import com.mapbox.mapboxsdk.maps.AttributionDialogManager
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * The map's attribution dialog without its last entry, the map SDK's telemetry settings: the app sends no map
 * telemetry, so there is nothing to set.
 */
class NoTelemetryAttribution(context: Context, mapboxMap: MapboxMap) : AttributionDialogManager(context, mapboxMap) {
    override fun showAttributionDialog(attributionTitles: Array<String>) {
        super.showAttributionDialog(attributionTitles.copyOfRange(0, (attributionTitles.size - 1).coerceAtLeast(0)))
    }
}
