/*
 * Condenses a list of routing parts into up to three summaries: the stretch before hiring a bike,
 * the ride itself and the stretch after returning it. fromRoutingParts first sorts the parts into
 * buckets by their type string, then sums distance and duration within each bucket. A bucket with
 * no parts gives a null summary, and a null input list gives null overall.
 */
package org.tallemex.model

import com.squareup.moshi.JsonClass
import org.tallemex.api.model.routing.RoutingPart
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoutingPartSummaries(
    val preBike: RoutingPartsSummary?,
    val onBike: RoutingPartsSummary?,
    val postBike: RoutingPartsSummary?,
) : Serializable {

    companion object {
        fun fromRoutingParts(routingParts: List<RoutingPart>?): RoutingPartSummaries? {
            // A null list returns no object at all, but an empty list returns an object whose
            // three fields are all null.
            if (routingParts == null) return null

            val (preBikeParts, onBikeParts, postBikeParts) = mergeAllTypes(routingParts)
            return RoutingPartSummaries(
                getSummaryOfListInfo(preBikeParts),
                getSummaryOfListInfo(onBikeParts),
                getSummaryOfListInfo(postBikeParts)
            )
        }

        // Splits the parts by type into (pre bike, on bike, post bike); parts of other types are ignored.
        private fun mergeAllTypes(
            routingParts: List<RoutingPart>
        ): Triple<List<RoutingPart>, List<RoutingPart>, List<RoutingPart>> {
            val onBikeParts = mutableListOf<RoutingPart>()
            val preBikeParts = mutableListOf<RoutingPart>()
            val postBikeParts = mutableListOf<RoutingPart>()
            routingParts.forEach { part: RoutingPart ->
                when (part.type) {
                    "route" -> onBikeParts.add(part)
                    "pre_bike_hire" -> preBikeParts.add(part)
                    "post_bike_return" -> postBikeParts.add(part)
                }
            }
            return Triple(preBikeParts, onBikeParts, postBikeParts)
        }

        private fun getSummaryOfListInfo(parts: List<RoutingPart>): RoutingPartsSummary? {
            // An empty bucket gives null rather than a summary of zeros.
            if (parts.isEmpty()) return null
            var duration = 0
            var distance = 0
            // Each total is a plain Int sum. For example, parts of 1200 m/300 s and 800 m/200 s
            // give 2000 m and 500 s.
            for (part in parts) {
                distance += part.distance_in_meters
                duration += part.duration_in_seconds
            }

            return RoutingPartsSummary(duration, distance)
        }
    }

}
