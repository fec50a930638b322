/*
 * Handles one GPS fix during navigation by passing it to the routing library and publishing the
 * resulting route, elevation and position state. The invoked closure calls observeLocation, which
 * holds the component's mutex for the whole update. Inside it, the library's position on the route
 * sets an interpolated current point. That point is spliced into the ridden route, the elevation
 * profile and the pending route before each is posted, and it then decides whether the published
 * location is snapped to the route or is the raw fix.
 */
package org.tallemex.components.routing

import android.location.Location
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import net.elvifen.offline.toPointType
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.librouting.GeoPoint
import org.tallemex.librouting.LocationResult
import org.tallemex.mapbox.toLatLng
import org.tallemex.mergeWithRoute
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.segmentTypeFromOfflineLib
import org.tallemex.secondOrNull
import org.tallemex.ui.main.fragments.UnitSystem
import org.tallemex.view.charts.elevation.HeightProfilePoint
import timber.log.Timber

internal class RoutingComponentLocationObserverClosure1x1(
    private val component: RoutingComponent,
    private val location: Location
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        component.observeLocation(location)
    }

    /**
     * The mutex keeps native service calls and field writes of one fix from interleaving with
     * another update that uses the same lock.
     */
    private suspend fun RoutingComponent.observeLocation(location: Location) {
        mutex.withLock {
            val result = nativeService.setLocation(location.toGeoPoint())

            Timber.d("Result from setting new location: $result")

            // A fractional position is split into a vertex index and the fraction toward the next
            // vertex, so 4.25 gives index 4 and fraction 0.25.
            val (indexOfNextPoint, subpointPlacement) = nativeService.displayState.positionOnRoute.let {
                floor(it).toInt() to it - floor(it)
            }

            val isInsidePremiumArea = premiumComponent.hasPremiumAccessAtLocation(location.toLatLng())

            val localNotifications = nativeService.notificationsInQueue.map {
                it.distance
                val strings = nativeService.getNotificationText(
                    Locale.getDefault().language,
                    settings.unitSystem == UnitSystem.IMPERIAL,
                    it
                )
                strings
            }
            // Queued notifications are turned into text either way, but they are spoken only
            // inside the premium area.
            localNotifications.forEach {
                if (isInsidePremiumArea) {
                    tts.speak(it)
                }
            }

            generateEvents(isInsidePremiumArea)

            // Assigned after generateEvents, so during that call the field still holds the value
            // from the previous fix.
            isInsideFreeArea = isInsidePremiumArea

            Timber.d("AAA: ${nativeService.displayState}")

            if (result == LocationResult.REROUTING_REQUIRED) {
                //TODO we should not reroute infinitely if user never gets back to route
                reroute()
            }

            if (result == LocationResult.END_NAVIGATION) {
                // didFinishRoute is still false on the first END_NAVIGATION result, so the
                // destination event is tracked once even if later fixes return the same result.
                if (!didFinishRoute) {
                    analyticsComponent.trackEvent(AnalyticsEvents.Navigation.reachedDestination())
                }
                isCurrentlyNavigating = false
                didFinishRoute = true
            }

            val completeRoute = nativeService.route

            // The lat and lon values are integers, so the blend is rounded. With lat 100 and 200
            // and fraction 0.25, the result is 125. The point is null when a positive fraction
            // sits on the last vertex or the index is past the end.
            val point = if (subpointPlacement > 0.0 && indexOfNextPoint < completeRoute.size - 1) {

                val route1 = completeRoute[indexOfNextPoint].point
                val route2 = completeRoute[indexOfNextPoint + 1].point
                val newLat = (route1.lat + (route2.lat - route1.lat) * subpointPlacement).roundToInt()
                val newLon = (route1.lon + (route2.lon - route1.lon) * subpointPlacement).roundToInt()
                GeoPoint(newLat, newLon)
            } else if (subpointPlacement <= 0.0 && completeRoute.size > indexOfNextPoint) {
                completeRoute[indexOfNextPoint].point
            } else {
                null
            }

            // After the finish, the whole route counts as ridden. Before that, only the part
            // behind the position counts, plus the current point typed UNDEFINED.
            val ridden = if (didFinishRoute) {
                listOf(
                    nativeService.routeBeforeCurrentPosition,
                    nativeService.routeAfterCurrentPosition
                ).flatten().map {
                    segmentTypeFromOfflineLib(it.endsType.toPointType()) to it.point.toLatLng()
                }.toMutableList()
            } else {
                nativeService.routeBeforeCurrentPosition.map {
                    segmentTypeFromOfflineLib(it.endsType.toPointType()) to it.point.toLatLng()
                }.toMutableList().apply {
                    if (point != null) {
                        add(CalculatedRoute.Type.UNDEFINED to point.toLatLng())
                    }
                }
            }

            riddenRoute.postValue(ridden)


            val elevationPointsRidden =
                ArrayList<HeightProfilePoint>().apply {
                    // The first ridden point is flagged through the fourth argument. Ridden points
                    // and the current point use the secondary colour.
                    addAll(nativeService.routeBeforeCurrentPosition.mapIndexed { index, pointWithTypeAndElevation ->
                        HeightProfilePoint(
                            pointWithTypeAndElevation.point.toLatLng().latitude,
                            pointWithTypeAndElevation.point.toLatLng().longitude,
                            pointWithTypeAndElevation.elevation.roundToInt(),
                            index == 0,
                            useSecondaryColor = true
                        )
                    })
                    // The current point has no elevation of its own, so it takes the average of
                    // its two neighbours. It falls back to 0 when that average is null.
                    val currentIntermediateElevation =
                        getAverageElevation(
                            nativeService.routeBeforeCurrentPosition.lastOrNull(),
                            nativeService.routeAfterCurrentPosition.firstOrNull()
                        )

                    if (point != null) {
                        add(
                            HeightProfilePoint(
                                point.toLatLng().latitude,
                                point.toLatLng().longitude,
                                currentIntermediateElevation?.toInt() ?: 0,
                                isCurrentLocation = true,
                                useSecondaryColor = true
                            )
                        )
                    }

                    val routeAfterPos = nativeService.routeAfterCurrentPosition
                    addAll(routeAfterPos.mapIndexed { index, pointWithTypeAndElevation ->
                        HeightProfilePoint(
                            pointWithTypeAndElevation.point.toLatLng().latitude,
                            pointWithTypeAndElevation.point.toLatLng().longitude,
                            pointWithTypeAndElevation.elevation.roundToInt(),
                            isEndPoint = index == routeAfterPos.size - 1,
                            useSecondaryColor = false
                        )
                    })
                }

            // Stops are merged in before posting, so observers receive the profile with them
            // included.
            elevationPointsRidden.mergeWithRoute(stops)

            elevationData.postValue(elevationPointsRidden)

            // When the route is finished, the upcoming part is emptied. A non-null current point
            // is still inserted, so the list can hold just that one point.
            val pending = nativeService.routeAfterCurrentPosition.map {
                segmentTypeFromOfflineLib(it.endsType.toPointType()) to it.point.toLatLng()
            }.let {
                if (didFinishRoute) emptyList() else it
            }.toMutableList().apply {
                // The type is read before the insert, so it comes from the second upcoming point.
                // For upcoming points A, B and C, the current point takes B's type and is placed
                // before A.
                val firstPointType = secondOrNull()?.first ?: CalculatedRoute.Type.UNDEFINED
                if (point != null) {
                    add(0, firstPointType to point.toLatLng())
                }
            }
            pendingRoute.postValue(pending)

            displayStateInternal = createInternalDisplayState(nativeService.displayState, result)

            displayState.postValue(displayStateInternal)

            Timber.d("Current position: $point")

            // Falls back to 0.0 without a point. The check below rejects a null point anyway.
            val libGeneratedPointToGPSPointDistance = point?.let {
                point.toLatLng().distanceTo(location.toLatLng())
            } ?: 0.0

            // The snapped point is used only when it is within the deviation threshold (a distance
            // equal to it passes), the library reports being on route, and no finish or reroute
            // happened on this fix.
            if (point != null &&
                !(libGeneratedPointToGPSPointDistance > RoutingComponent.ROUTE_DEVIATION_THRESHOLD) &&
                nativeService.displayState.onRoute &&
                result != LocationResult.END_NAVIGATION &&
                result != LocationResult.REROUTING_REQUIRED
            ) {
                Timber.d("Using estimated location on route")
                // The library's orientation is normalised before it is posted as the bearing of
                // the snapped location.
                bearing.postValue(normalizeLibroutingOrientation(nativeService.displayState.orientation))

                navigationLocation.postValue(
                    Location("navi").apply {
                        latitude = point.toLatLng().latitude
                        longitude = point.toLatLng().longitude
                        bearing =
                            normalizeLibroutingOrientation(nativeService.displayState.orientation)
                    }
                )
            } else {
                Timber.d("Using location received from GPS")
                // The raw fix and its own bearing are published unchanged.
                navigationLocation.postValue(location)
                bearing.postValue(location.bearing)
            }
        }
    }
}
