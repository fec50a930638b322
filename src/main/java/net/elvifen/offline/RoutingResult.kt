/*
 * Bundles one route: raw bytes, points, totals, map details and parts.
 */
package net.elvifen.offline

/**
 * Generated equals compares binary by array reference, not content.
 */
data class RoutingResult(
    val binary: ByteArray,
    val route: List<RoutingResultPoint>,
    val distanceInMeters: Double,
    val estimatedDurationInSeconds: Int,
    val totalClimbM: Int,
    val totalDescentM: Int,
    val routingVersion: String,
    val mapTimestamp: String,
    val mapVersion: Int,
    val profile: String,
    val parts: List<RoutingResultPart>
)
