/*
 * Carries one snapshot of navigation values for display: distances, times, speed, elevation,
 * progress, the next turn and stop, and the per-phase route summaries.
 */
package org.tallemex.model

import org.tallemex.librouting.Direction
import org.tallemex.librouting.NotificationType

/**
 * As a data class, two states with equal fields compare equal. accessibilityDescription and the
 * summaries are null when omitted.
 */
data class RoutingDisplayState(
    val distanceToDestination: Int,
    val timeToDestination: Int,
    val currentSpeed: Double,
    val elevationGainToDestination: Int,
    val elevationLossToDestination: Int,
    val isFinished: Boolean,
    val percentageRidden: Float,
    val isTurnCloseBy: Boolean,
    val distanceToTurn: Int,
    val turnDirection: Direction,
    val isStopCloseBy: Boolean,
    val isStopFinalDestination: Boolean,
    val isStopSharingStation: StationMode?,
    val nextStopName: String?,
    val nextStopIdentifier: String?,
    val accessibilityDescription: String? = null,
    val routePartInfoDisplayStateSummaries: RoutePartInfoDisplayStateSummaries? = null,
    val notificationType: NotificationType?
)
