/*
 * Holds serializable route properties where five nullable flags mark a point's kind. pointType
 * reads the flags in a fixed order, and setPointType writes them.
 */
package net.elvifen.offline

import kotlinx.serialization.Serializable

@Serializable
data class GeoJsonRouteProperties (
    var manual : Boolean? = null,
    var foot : Boolean? = null,
    var bike_tunnel : Boolean? = null,
    var bike : Boolean? = true,
    var ferry : Boolean? = null,
    val elevation : MutableList<Int> = mutableListOf()
) {
    /**
     * The first true flag wins, in the order manual, foot, tunnel, bike, ferry. If no flag is
     * true, the result is BIKE.
     */
    val pointType get() = when {
        this.manual == true -> PointType.MANUAL
        this.foot == true -> PointType.FOOT
        this.bike_tunnel == true -> PointType.BIKE_TUNNEL
        this.bike == true -> PointType.BIKE
        this.ferry == true -> PointType.FERRY

        else -> PointType.BIKE
    }

    /**
     * Flags that are not chosen become null rather than false.
     */
    fun setPointType(pt: PointType) {
        this.manual = if (pt == PointType.MANUAL) true else null
        this.foot = if (pt == PointType.FOOT) true else null
        this.bike_tunnel = if (pt == PointType.BIKE_TUNNEL) true else null
        this.bike = if (pt == PointType.BIKE) true else null
        this.ferry = if (pt == PointType.FERRY) true else null
    }
}
