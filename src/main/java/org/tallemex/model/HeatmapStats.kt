/*
 * Aggregates a list of API heatmap stats into one summary that always has the fixed id ID.
 */
package org.tallemex.model

data class HeatmapStats(
    val id: Int,
    val numberOfTracks: Int,
    val distance: Int,
    val duration: Long,
    val averageVelocity: Float
) {

    companion object {
        const val ID = 1

        fun fromApiStats(stats: List<org.tallemex.api.model.heatmap.HeatmapStats>): HeatmapStats {
            // Null speeds are dropped; if none remain, the average is 0f instead of the NaN an
            // empty average gives.
            val filteredVelocity = stats.filter { it.mps != null }.map { it.mps!! }
            val avgVelocity =
                if (filteredVelocity.isNotEmpty()) filteredVelocity.average().toFloat() else 0f
            return HeatmapStats(
                id = ID,
                numberOfTracks = stats.sumOf { it.amount },
                distance = stats.sumOf { it.meters },
                duration = stats.sumOf { it.seconds } * 1000L,
                averageVelocity = avgVelocity
            )
        }
    }


}
