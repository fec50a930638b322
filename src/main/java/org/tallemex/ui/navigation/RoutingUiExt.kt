package org.tallemex.ui.navigation

import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ContainerBikeSharingInfoSheetBinding
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.RoutingDisplayState

internal fun ContainerBikeSharingInfoSheetBinding.bind(
    routing: RoutingDisplayState,
    formattingComponent: FormattingComponent,
    useIconsAsProgressBar: Boolean = false
) {
    val duration = routing.timeToDestination.toLong() * 1000

    bsConstraintLayout.fillLayout(
        formattingComponent,
        totalDistance = routing.distanceToDestination,
        totalDuration = duration,
        secondsRemaining = duration,
        preBikeDuration = routing.routePartInfoDisplayStateSummaries?.preBike?.duration,
        onBikeDuration = routing.routePartInfoDisplayStateSummaries?.onBike?.duration,
        postBikeDuration = routing.routePartInfoDisplayStateSummaries?.postBike?.duration,
        preBikeDistance = routing.routePartInfoDisplayStateSummaries?.preBike?.length,
        onBikeDistance = routing.routePartInfoDisplayStateSummaries?.onBike?.length,
        postBikeDistance = routing.routePartInfoDisplayStateSummaries?.postBike?.length,
        useIconsAsProgressBar
    )
}

internal fun ContainerBikeSharingInfoSheetBinding.bind(
    routing: CalculatedRoute,
    formattingComponent: FormattingComponent,
    useIconsAsProgressBar: Boolean = false
) {
    val duration = routing.duration.toLong() * 1000

    bsConstraintLayout.fillLayout(
        formattingComponent,
        totalDistance = routing.distance,
        totalDuration = duration,
        secondsRemaining = duration,
        preBikeDuration = routing.routingPartSummaries?.preBike?.durationInSec,
        onBikeDuration = routing.routingPartSummaries?.onBike?.durationInSec,
        postBikeDuration = routing.routingPartSummaries?.postBike?.durationInSec,
        preBikeDistance = routing.routingPartSummaries?.preBike?.distanceInM,
        onBikeDistance = routing.routingPartSummaries?.onBike?.distanceInM,
        postBikeDistance = routing.routingPartSummaries?.postBike?.distanceInM,
        useIconsAsProgressBar
    )
}
