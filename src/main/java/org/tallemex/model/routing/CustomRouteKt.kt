/*
 * Maps custom routes, their options and their stops between API and app models in both directions;
 * route conversion nests the option and stop helpers, and fields that one side lacks get fixed
 * defaults.
 */
@file:JvmName("CustomRouteKt")

package org.tallemex.model.routing

import java.util.Date
import org.tallemex.api.model.routing.CustomRouteOptions
import org.tallemex.api.model.routing.CustomRouteResponse
import org.tallemex.api.model.routing.RoutingPoint
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.RoutingStop

/**
 * Drops the preview URL, calculated route and local flags; the timestamp sent is the current time,
 * not modificationTime.
 */
fun CustomRoute.toApiModel() =
    org.tallemex.api.model.routing.CustomRoute(uuid, name, nameVersion, options.toApiModel(), routingVersion,
                null, Date())

/**
 * Routes built from a server response are marked synced and not deleted locally.
 */
fun CustomRouteResponse.toAppModel() =
    CustomRoute(uuid, name, name_version, preview_image_url, routing.toAppModel(),
                CalculatedRoute.fromRoutingResponse(route), routing_version, modification_time,
                deletedLocally = false, synced = true)
fun RoutingPoint.toRoutingStop() =
    RoutingStop(lat, lon, title, summary = null, isCurrentLocation = false, isUpToDate = true)

fun RoutingStop.toRoutingPoint() =
    RoutingPoint(latitude, longitude, name)

fun CustomRouteOptions.toAppModel() =
    RoutingOptions(coordinates.map(RoutingPoint::toRoutingStop), profile_hint, with_motor,
                   avoid_tram_tracks, surface_profile == "asphalt", use_shortcuts)

/**
 * A null profile becomes "easy"; the surface only round-trips as "asphalt" or "all", since any
 * other value reads as false.
 */
fun RoutingOptions.toApiModel() = CustomRouteOptions(
    stops.map(RoutingStop::toRoutingPoint), profile ?: "easy",
    surface_profile = (if (avoidBumps) "asphalt" else "all"),
    avoid_tram_tracks = avoidRails, with_motor = hasMotor, use_shortcuts = useShortcuts,
    reroute_to_first_coordinates = false)
