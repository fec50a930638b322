package org.tallemex.components.routing

import androidx.arch.core.util.Function
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.model.routing.CustomRoute
import timber.log.Timber

/**
 * Gives the LatLng Location of all points in route. If there are no points, then an empty List is generated.
 * Input is the connected [CustomRoute].
 */
class DefaultRoutingConfiguratorSpecialInlinedMapClosure : Function<CustomRoute?, List<LatLng>> {
    override fun apply(input: CustomRoute?): List<LatLng> {
        return input?.route?.pointsAsJson?.let { points ->
            try {
                FeatureCollection.fromJson(points).features()?.map {
                    when (val geometry = it.geometry()) {
                        is Point -> listOf(LatLng(geometry.latitude(), geometry.longitude()))
                        is LineString -> geometry.coordinates().map { pos ->
                            LatLng(pos.latitude(), pos.longitude())
                        }
                        else -> emptyList()
                    }
                }
                    ?.flatten()
            } catch (e: Exception) {
                Timber.w("Center of route not found..")
                emptyList<LatLng>()
            }
        } ?: emptyList()
    }
}
