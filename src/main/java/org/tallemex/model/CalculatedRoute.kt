/*
 * Holds a calculated route whose geometry is kept as a GeoJSON string and parsed lazily into
 * Mapbox feature collections, which are cached in transient fields on first use. The `segments`
 * property turns each LineString feature into a typed list of points with optional elevation.
 * `segmentsToMarkerList` walks those segments to place a marker wherever the travel mode changes.
 * The top-level helpers map offline-library point types onto route types and measure the distance
 * between two points.
 */
package org.tallemex.model

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.geometry.LatLng
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlin.math.roundToInt
import net.elvifen.offline.PointType
import org.tallemex.api.model.routing.RoutingResponse
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class CalculatedRoute(
    val pointsAsJson: String,
    val distance: Int,
    val duration: Int,
    val profile: String,
    val elevationGain: Int,
    val elevationLoss: Int,
    val binary: String,
    val stops: MutableList<RoutingStop> = mutableListOf(),
    val routingVersion: String,
    val bikeSharingPickup: BikeSharingStation? = null,
    val bikeSharingReturn: BikeSharingStation? = null,
    val routingPartSummaries: RoutingPartSummaries? = null,
) : Serializable {

    /**
     * Filled by `getPoints(Type.ALL)` with the parsed, unfiltered collection.
     */
    @Transient
    private var internalAllPoints: FeatureCollection? = null

    /**
     * These per-mode caches are each filled by `getPoints` for their own type, using
     * `getSegmentPoints`.
     */
    @Transient
    private var internalBikePoints: FeatureCollection? = null

    @Transient
    private var internalFootPoints: FeatureCollection? = null

    @Transient
    private var internalFerryPoints: FeatureCollection? = null

    /**
     * Recomputed on every access, with no caching. Only LineString features from the full
     * collection become segments, and Point or other geometries are dropped.
     */
    val segments: List<RoutingSegment> get() {
        return getPoints(Type.ALL).features()
            ?.map { it as Feature }
            ?.filter { it.geometry() is LineString }
            ?.map {
                // Elevation values are matched to coordinates by index. A feature without an
                // `elevation` array gets null elevation at every point.
                val jsonElevation = it.getProperty("elevation")?.asJsonArray
                // tunnel segments are treated as regular bike segments
                val type = when {
                    it.getBooleanProperty(Type.BIKE.toString().lowercase()) == true -> Type.BIKE
                    it.getBooleanProperty(Type.BIKE_TUNNEL.toString().lowercase()) == true -> Type.BIKE
                    it.getBooleanProperty(Type.FOOT.toString().lowercase()) == true -> Type.FOOT
                    it.getBooleanProperty(Type.FERRY.toString().lowercase()) == true -> Type.FERRY
                    else -> Type.UNDEFINED
                }

                val geometry = (it.geometry() as LineString).coordinates()
                RoutingSegment(
                    type = type,
                    points = geometry.mapIndexed { index, point ->
                        LatLngEle(
                            latitude = point.latitude(),
                            longitude = point.longitude(),
                            elevation = jsonElevation?.get(index)?.asInt
                        )
                    }
                )
            }
            ?: listOf()
    }

    /**
     * Each branch memoizes its result, so the JSON is parsed at most once per type per instance.
     * BIKE_TUNNEL and UNDEFINED throw instead of returning a collection.
     */
    fun getPoints(type: Type): FeatureCollection {
        return when (type) {
            Type.ALL -> internalAllPoints ?: FeatureCollection.fromJson(pointsAsJson).also {
                internalAllPoints = it
            }
            Type.BIKE -> internalBikePoints ?: getSegmentPoints(Type.BIKE).also {
                internalBikePoints = it
            }
            Type.FOOT -> internalFootPoints ?: getSegmentPoints(Type.FOOT).also {
                internalFootPoints = it
            }
            Type.FERRY -> internalFerryPoints ?: getSegmentPoints(Type.FERRY).also {
                internalFerryPoints = it
            }
            else -> throw IllegalArgumentException("Type not defined in received json or Type.BIKE_TUNNEL was used instead of Type.BIKE!!")
        }
    }

    /**
     * Parses `pointsAsJson` again rather than reusing the ALL cache. A feature is kept only when
     * its mode property is present and true.
     */
    private fun getSegmentPoints(segmentType: Type): FeatureCollection {
        if (segmentType == Type.FOOT || segmentType == Type.BIKE || segmentType == Type.FERRY) {
            return FeatureCollection.fromJson(pointsAsJson).features()?.map {
                it as Feature
            }?.filter {
                it.geometry() is LineString
            }
                ?.filter {
                    // The bike collection also takes in segments flagged `bike_tunnel`, which
                    // matches how `segments` folds tunnels into BIKE.
                    if (segmentType == Type.BIKE) {
                        (it.hasNonNullValueForProperty(
                            segmentType.toString().lowercase(),
                        )
                                && true == it.getBooleanProperty(
                            segmentType.toString().lowercase(),
                        )) ||
                                (it.hasNonNullValueForProperty(
                                    Type.BIKE_TUNNEL.toString().lowercase(),
                                )
                                        && true == it.getBooleanProperty(
                                    Type.BIKE_TUNNEL.toString().lowercase(),
                                ))
                    } else {
                        it.hasNonNullValueForProperty(segmentType.toString().lowercase())
                                && true == it.getBooleanProperty(
                            segmentType.toString().lowercase(),
                        )
                    }
                }
                .let { FeatureCollection.fromFeatures(it ?: emptyList()) }
        }
        // Reached for ALL, BIKE_TUNNEL and UNDEFINED, because `getPoints` handles ALL itself.
        throw IllegalArgumentException("Type not defined in received json or Type.BIKE_TUNNEL was used instead of Type.BIKE!")
    }
    enum class Type {
        ALL, BIKE, BIKE_TUNNEL, FOOT, FERRY, UNDEFINED
    }
    companion object {
        const val MAP_BOX_FEATURE_PROPERTY_KIND = "kind"

        /**
         * `response.route` must be non-null or `!!` throws. Climb and descent are rounded to the
         * nearest metre, so 12.5 becomes 13. `stops` keeps its default empty list.
         */
        @JvmStatic
        fun fromRoutingResponse(response: RoutingResponse) = CalculatedRoute(
            pointsAsJson = JSONObject(response.route!!).toString(),
            distance = response.distance_in_meters,
            duration = response.estimated_duration_in_seconds,
            profile = response.profile,
            elevationGain = response.total_climb_m.roundToInt(),
            elevationLoss = response.total_descent_m.roundToInt(),
            binary = response.binary,
            routingVersion = response.routing_version,
            bikeSharingPickup = response.bike_sharing_hire?.let { BikeSharingStation(it.lat, it.lon, it.name, it.id) },
            bikeSharingReturn = response.bike_sharing_return?.let { BikeSharingStation(it.lat, it.lon, it.name, it.id) },
            routingPartSummaries = response.parts.let {
                RoutingPartSummaries.fromRoutingParts(it)
            },
        )
    }
}

/**
 * Never actually returns null. UNDEFINED segments are skipped and do not reset the remembered
 * type. For example, BIKE, UNDEFINED, BIKE, FOOT yields a single marker at the start of FOOT.
 * Because `startType` begins as null, UNDEFINED followed by BIKE yields a marker at the start of
 * BIKE, since that segment is at index 1, not 0.
 */
fun CalculatedRoute.segmentsToMarkerList(): List<CompleteRoutePointInformation>? {
    val segments = this.segments
    if (segments.isEmpty()) return emptyList()

    val markerList = mutableListOf<CompleteRoutePointInformation>()
    var startType: CalculatedRoute.Type? = null
    segments.forEachIndexed { index, element ->
        if (element.type != CalculatedRoute.Type.UNDEFINED) {
            // add a marker at the start of each segment whose type differs from the previous one
            if (startType != element.type && index != 0) {
                markerList.add(CompleteRoutePointInformation(
                        element.type,
                        LatLng(element.points.first().latitude, element.points.first()
                                .longitude),
                        true))
            }
            // Updated only for defined types, so the comparison is always against the last mode
            // that was actually travelled.
            startType = element.type
        }
    }
    return markerList
}

/**
 * The `when` is exhaustive without an `else`, so adding a PointType entry breaks compilation until
 * it is mapped here. Tunnels become BIKE, and MANUAL and NONE become UNDEFINED.
 */
fun segmentTypeFromOfflineLib(type: PointType): CalculatedRoute.Type {
    return when(type) {
        PointType.BIKE -> CalculatedRoute.Type.BIKE
        PointType.FERRY -> CalculatedRoute.Type.FERRY
        PointType.BIKE_TUNNEL -> CalculatedRoute.Type.BIKE
        PointType.FOOT -> CalculatedRoute.Type.FOOT
        PointType.MANUAL -> CalculatedRoute.Type.UNDEFINED
        PointType.NONE -> CalculatedRoute.Type.UNDEFINED
    }
}

/**
 * Elevation is ignored. The result is Mapbox's great-circle distance between the two
 * latitude/longitude pairs, in metres.
 */
fun LatLngEle.distanceTo(other: LatLngEle): Double {
    val a = LatLng(latitude, longitude)
    val b = LatLng(other.latitude, other.longitude)

    return a.distanceTo(b)

}
