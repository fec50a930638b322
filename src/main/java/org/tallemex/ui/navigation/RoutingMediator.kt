/*
 * Turns two streams of typed route points, a pending route and a ridden route, into one
 * FeatureCollection of line features for a map. Whenever either source changes, update rereads
 * both on an IO coroutine and splits the pending points into one line per run of equal type with
 * getSegments. It then builds a single faded line for the ridden points, groups the pending lines
 * by type with filterList and posts the result, or null when both are empty.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.model.CalculatedRoute

/**
 * listen for changes on [pendingRoute] and [riddenRoute], turns them into features and post them for the map renderer
 */
internal class RoutingMediator(
    private val pendingRoute: LiveData<List<Pair<CalculatedRoute.Type, LatLng>>>,
    private val riddenRoute: LiveData<List<Pair<CalculatedRoute.Type, LatLng>>>,
    private val scope: CoroutineScope
) : MediatorLiveData<FeatureCollection>() {

    /**
     * Each source change reruns update, which rereads both sources, so a change in either stream
     * alone refreshes the whole collection.
     */
    init {
        addSource(pendingRoute) { update() }
        addSource(riddenRoute) { update() }
    }


    private fun update() = scope.launch(Dispatchers.IO) {
        val pendingRouteData = pendingRoute.value.orEmpty()
        val tracking = riddenRoute.value.orEmpty()

        if (pendingRouteData.isEmpty() && tracking.isEmpty()) {
            postValue(null)
            return@launch
        }

        val pending = getSegments(pendingRouteData, true)
        // The ridden points are never split by type; they become one line with kind BIKE and alpha
        // 0.3.
        val tracked = listToFeature(CalculatedRoute.Type.BIKE, tracking, false)

        // UNDEFINED segments join the bike group; a segment whose type is not BIKE, UNDEFINED,
        // FOOT or FERRY is left out of the posted collection.
        val bike = filterList(pending, CalculatedRoute.Type.BIKE)
        val foot = filterList(pending, CalculatedRoute.Type.FOOT)
        val ferry = filterList(pending, CalculatedRoute.Type.FERRY)

        postValue(FeatureCollection.fromFeatures(listOf(tracked) + bike + ferry + foot))
    }

    /**
     * Builds one LineString feature and drops the point types; a pending line gets alpha 1 and the
     * given type as kind, any other line gets alpha 0.3 and kind BIKE whatever type is passed.
     */
    @Suppress("CheckResult") // TODO try to make lint ignore this rule
    private fun listToFeature(
        type: CalculatedRoute.Type,
        list: List<Pair<CalculatedRoute.Type, LatLng>>,
        isPending: Boolean
    ) =
        list.map { (_, loc) -> Point.fromLngLat(loc.longitude, loc.latitude) }
            .filter { it.coordinates().isNotEmpty() }
            .let { Feature.fromGeometry(LineString.fromLngLats(it)) }
            .apply {
                if (isPending) {
                    addNumberProperty("alpha", 1f)
                    addStringProperty("kind", type.toString()) // TODO constants
                } else {
                    addNumberProperty("alpha", 0.3f)
                    addStringProperty(
                        "kind",
                        CalculatedRoute.Type.BIKE.toString()
                    ) // TODO constants
                }
            }

    /**
     * Splits the route into different lines. This is needed as we paint the different route parts with different colors
     * With the current implementation, we cannot just offer (feat, color) tuples, but have to render lines, as each
     * feature would have it's distinct color.
     */
    private fun getSegments(
        list: List<Pair<CalculatedRoute.Type, LatLng>>,
        isPending: Boolean
    ): List<Pair<CalculatedRoute.Type, Feature>> {

        val segments = mutableListOf<Pair<CalculatedRoute.Type, Feature>>()

        var pendingSegmentList = mutableListOf<Pair<CalculatedRoute.Type, LatLng>>()

        var prevPoint: Pair<CalculatedRoute.Type, LatLng>? = null

        // Example with types B,B,F,F,B at p0 to p4: p0 and p1 collect; at p2 the type changes, so
        // (B, p0-p1) is emitted and a new list starts with p1's location tagged F, then p2; p3
        // joins; at p4 (F, p1-p3) is emitted and a new list of p3's location plus p4 is emitted at
        // the last index, giving three segments.
        list.forEachIndexed { i, pendingPoint ->
            when {
                i == 0 -> {
                    pendingSegmentList.add(pendingPoint)
                }
                // Only reached when i is above 0, where prevPoint is already set, so the non-null
                // assertions hold.
                pendingPoint.first != prevPoint?.first -> {
                    segments += prevPoint!!.first to
                            listToFeature(
                                prevPoint!!.first,
                                pendingSegmentList,
                                isPending
                            )

                    pendingSegmentList = mutableListOf()
                    // allow visual connection (change color between the segments):
                    pendingSegmentList.add(pendingPoint.first to prevPoint!!.second)
                    pendingSegmentList.add(pendingPoint)
                }
                else -> {
                    pendingSegmentList.add(pendingPoint)
                }
            }

            // The last point closes the open list; a one-point input yields one single-point
            // segment and an empty input yields none.
            if (i == list.size - 1) {
                segments += pendingPoint.first to
                        listToFeature(
                            pendingPoint.first,
                            pendingSegmentList,
                            isPending
                        )
            }

            prevPoint = pendingPoint
        }

        return segments
    }

    private fun filterList(
        pendingList: List<Pair<CalculatedRoute.Type, Feature>>,
        type: CalculatedRoute.Type
    ) =
        pendingList
            .filter {
                if (type == CalculatedRoute.Type.BIKE)
                    it.first == type || it.first == CalculatedRoute.Type.UNDEFINED
                else it.first == type
            }
            .map { it.second }
}
