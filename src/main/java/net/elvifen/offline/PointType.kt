package net.elvifen.offline

/**
 * How a route point is travelled to. The ordinals are the point types of the route binary.
 */
enum class PointType {
    MANUAL, FOOT, BIKE_TUNNEL, BIKE, FERRY, NONE
}

fun Int.toPointType(): PointType = PointType.values().getOrElse(this) { PointType.NONE }
