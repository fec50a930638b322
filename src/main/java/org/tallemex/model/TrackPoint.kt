/*
 * One recorded location sample within a track segment.
 */
package org.tallemex.model

data class TrackPoint(
    val trackId: String,
    val segmentId: String,
    val latitude: Double,
    val longitude: Double,
    val timeSinceLastPoint: Long,
    val altitude: Int,
    val accuracy: Int,
    val speed: Float,
    val bearing: Int,
    val source: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id, and copies reset
     * it to 0.
     */
    var id: Int = 0

    companion object {
        const val SOURCE_GPS: Int = 0
        const val SOURCE_NETWORK : Int = 1
        const val SOURCE_MOCK: Int = 2
        const val SOURCE_OTHER: Int = 3
    }
}
