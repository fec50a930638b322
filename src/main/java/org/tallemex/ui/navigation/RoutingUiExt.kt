/*
 * Fills the bike-sharing info sheet's layout from either a routing display state or a calculated
 * route. Both bind overloads map their source's distance, total duration and pre-bike, on-bike and
 * post-bike part summaries onto the same fillLayout call.
 */
package org.tallemex.ui.navigation

import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ContainerBikeSharingInfoSheetBinding
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.RoutingDisplayState

/**
 * When routePartInfoDisplayStateSummaries is null, all six part times and distances are passed as
 * null.
 */
internal fun ContainerBikeSharingInfoSheetBinding.bind(
    routing: RoutingDisplayState,
    formattingComponent: FormattingComponent,
    useIconsAsProgressBar: Boolean = false
) {
    // timeToDestination is scaled by 1000, so 90 becomes 90000, and that same value is passed as
    // both duration and arrival.
    val duration = routing.timeToDestination.toLong() * 1000

    bsConstraintLayout.fillLayout(
        formattingComponent,
        distance = routing.distanceToDestination,
        duration = duration,
        arrival = duration,
        walkingTimeStart = routing.routePartInfoDisplayStateSummaries?.preBike?.duration,
        bikeTime = routing.routePartInfoDisplayStateSummaries?.onBike?.duration,
        walkingTimeEnd = routing.routePartInfoDisplayStateSummaries?.postBike?.duration,
        walkingDistanceStart = routing.routePartInfoDisplayStateSummaries?.preBike?.length,
        bikeDistance = routing.routePartInfoDisplayStateSummaries?.onBike?.length,
        walkingDistanceEnd = routing.routePartInfoDisplayStateSummaries?.postBike?.length,
        useIconsAsProgressBar
    )
}

internal fun ContainerBikeSharingInfoSheetBinding.bind(
    routing: CalculatedRoute,
    formattingComponent: FormattingComponent,
    useIconsAsProgressBar: Boolean = false
) {
    // Same mapping as the display-state overload, with part values taken from durationInSec and
    // distanceInM; a duration of 90 likewise becomes 90000.
    val duration = routing.duration.toLong() * 1000

    bsConstraintLayout.fillLayout(
        formattingComponent,
        distance = routing.distance,
        duration = duration,
        arrival = duration,
        walkingTimeStart = routing.routingPartSummaries?.preBike?.durationInSec,
        bikeTime = routing.routingPartSummaries?.onBike?.durationInSec,
        walkingTimeEnd = routing.routingPartSummaries?.postBike?.durationInSec,
        walkingDistanceStart = routing.routingPartSummaries?.preBike?.distanceInM,
        bikeDistance = routing.routingPartSummaries?.onBike?.distanceInM,
        walkingDistanceEnd = routing.routingPartSummaries?.postBike?.distanceInM,
        useIconsAsProgressBar
    )
}
