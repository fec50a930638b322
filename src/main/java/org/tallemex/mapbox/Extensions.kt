/*
 * Extension helpers for Mapbox map code. They convert between LatLng and Location, compute a
 * bearing and a destination point on a sphere, and pull icon URLs out of GeoJSON-shaped data. They
 * also apply default UiSettings, merge several gesture listeners into one callback, and test
 * whether a location lies inside a WKT geometry. The functions are independent, except that
 * bearingTo relies on toLocation.
 */
package org.tallemex.mapbox

import android.content.Context
import android.location.Location
import android.view.Gravity

import com.esri.core.geometry.GeometryEngine
import com.esri.core.geometry.SpatialReference
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.UiSettings

import java.lang.Math.toDegrees
import java.lang.Math.toRadians

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import org.tallemex.R
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.createGeometryFromWKT
import org.tallemex.getColorFromAttr
import org.tallemex.toPoint
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Location.bearingTo returns degrees east of true north, from -180 to 180.
 */
fun LatLng.bearingTo(other: LatLng) = toLocation().bearingTo(other.toLocation())

/**
 * Destination point reached from this point after the given distance in meters along the given bearing in degrees.
 */
fun LatLng.plusDistanceAndBearing(distance: Float, bearing: Float): LatLng {
    // Meters become kilometers, and dividing by the 6378.1 km radius gives an angular distance.
    // For example, 6378.1 m gives 0.001 rad.
    val distanceInKilometers = distance / 1000
    val bearingInRadians = toRadians(bearing.toDouble())
    val earthRadius = 6378.1
    val distanceInRadians = distanceInKilometers / earthRadius
    val latitude1 = toRadians(this.latitude)
    val longitude1 = toRadians(this.longitude)

    // This is the great-circle destination formula. With a bearing of 0 the longitude offset is
    // atan2(0, …) = 0, so the point moves only north.
    val latitude2 = Math.asin(Math.sin(latitude1) * cos(distanceInRadians) + cos(latitude1) * sin(distanceInRadians) * cos(bearingInRadians))
    val longitude2 = longitude1 + atan2(
        sin(bearingInRadians) * sin(distanceInRadians) * cos(latitude1),
        cos(distanceInRadians) - sin(latitude1) * sin(latitude2)
    )

    // The longitude is returned as computed and is not wrapped into -180..180.
    return LatLng(toDegrees(latitude2), toDegrees(longitude2))
}

fun Location.toLatLng() = LatLng(latitude, longitude)

fun LatLng.toLocation(): Location {
    val location = Location("LatLng")
    location.latitude = latitude
    location.longitude = longitude
    location.altitude = latitude
    return location
}

fun Map<String, Any>.extractIconUrls(): List<String> {
    // Throws JSONException when "features" is missing or is not an array.
    val features = JSONObject(this).getJSONArray("features")
    val properties = features.toList().mapNotNull { it.optJSONObject("properties") }
    // optString yields an empty string for a missing key rather than null, so those entries are
    // dropped by the filter below, not by mapNotNull.
    val iconUrl = properties.mapNotNull { it.optString("icon_url") }
    return iconUrl.filter { it.isNotEmpty() }.distinct()
}

/**
 * A null feature list gives an empty result. The "http" prefix check also admits https URLs.
 */
fun FeatureCollection.extractIconUrls(): List<String> = this.features()
    ?.filter { it.hasProperty("icon_url") }
    ?.map { it.getStringProperty("icon_url") }
    ?.filter { it.startsWith("http") }
    ?.distinct()
    ?.filter { it.isNotEmpty() }
    ?: emptyList()

@Throws(JSONException::class)
fun JSONArray.toList(): List<JSONObject> {
    val list = mutableListOf<JSONObject>()
    val count = length()
    for (i in 0 until count) {
        // Throws JSONException for any element that is not an object, so one bad element fails the
        // whole conversion.
        list.add(getJSONObject(i))
    }
    return list
}

fun UiSettings.applyDefaults(mapboxMap: MapboxMap, context: Context, features: FeatureFlagComponent?) {
    isCompassEnabled = false
    isRotateGesturesEnabled = true
    // Tilting is off unless the feature flag allows it, and also when no flag component is given.
    isTiltGesturesEnabled = features?.allowMapTilting() ?: false
    isLogoEnabled = false
    // Replaces the default attribution dialog with NoTelemetryAttribution.
    attributionDialogManager = NoTelemetryAttribution(context, mapboxMap)
    setAttributionTintColor(context.getColorFromAttr(R.attr.brandColor))
    setAttributionGravity(Gravity.BOTTOM or Gravity.END)
    // The same margin resource is applied on all four sides.
    setAttributionMargins(
        context.resources.getDimensionPixelSize(R.dimen.attribution_margin),
        context.resources.getDimensionPixelSize(R.dimen.attribution_margin),
        context.resources.getDimensionPixelSize(R.dimen.attribution_margin),
        context.resources.getDimensionPixelSize(R.dimen.attribution_margin)
    )
    isAttributionEnabled = true
}

/**
 * The callback fires when a pan begins, on every rotate step and on each fling, so one rotation
 * can trigger it many times.
 */
fun MapboxMap.addOnMapChangeListener(callback: () -> Unit) {
    addOnMoveListener(object : MapboxMap.OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            callback()
        }

        override fun onMoveEnd(detector: MoveGestureDetector) = Unit

        override fun onMove(detector: MoveGestureDetector) = Unit
    })

    addOnRotateListener(object : MapboxMap.OnRotateListener {

        override fun onRotate(detector: RotateGestureDetector) {
            callback()
        }

        override fun onRotateBegin(detector: RotateGestureDetector) = Unit

        override fun onRotateEnd(detector: RotateGestureDetector) = Unit
    })

    addOnFlingListener { callback() }
}

fun isPointInWkt(wkt: String, location: Location): Boolean {
    try {
        val geometry = wkt.createGeometryFromWKT()
        // 4326 is the WGS 84 latitude/longitude reference.
        return GeometryEngine.contains(
            geometry,
            location.toPoint(),
            SpatialReference.create(4326)
        )
    } catch (e: Exception) {
        // Any parse or geometry error is logged and treated as "not inside", so malformed WKT
        // gives false.
        Timber.w(e, "Failed to determine whether point is in area.")
        return false
    }
}
