/*
 * Splits a route's parts into pre-hire, riding and post-return groups and sums each group's time
 * and distance that are still to come, for display. fromParts buckets the list by type with
 * mergeAllTypes, then totals each bucket with getSummaryOfRoutePartInfoList, which gives null for
 * an empty bucket.
 */
package org.tallemex.model

import org.tallemex.librouting.RoutePartInfo
import org.tallemex.librouting.RoutePartType
import timber.log.Timber

class RoutePartInfoDisplayStateSummaries(
    val preBike: RoutePartInfoSummaryDisplayState?,
    val onBike: RoutePartInfoSummaryDisplayState?,
    val postBike: RoutePartInfoSummaryDisplayState?
) {

    companion object {
        /**
         * Returns null only when parts is null; an empty list yields an object whose three
         * summaries are all null.
         */
        fun fromParts(parts: ArrayList<RoutePartInfo>?): RoutePartInfoDisplayStateSummaries? {
            if (parts != null) {
                val allMergedTypes = mergeAllTypes(parts)

                return RoutePartInfoDisplayStateSummaries(
                    getSummaryOfRoutePartInfoList(allMergedTypes.first),
                    getSummaryOfRoutePartInfoList(allMergedTypes.second),
                    getSummaryOfRoutePartInfoList(allMergedTypes.third)
                )
            }

            return null
        }

        private fun mergeAllTypes(list: List<RoutePartInfo>): Triple<List<RoutePartInfo>, List<RoutePartInfo>, List<RoutePartInfo>> {
            val preBikeRoutes = ArrayList<RoutePartInfo>()
            val onBikeRoutes = ArrayList<RoutePartInfo>()
            val postBikeRoutes = ArrayList<RoutePartInfo>()

            list.forEach {
                when (it.type) {
                    RoutePartType.PRE_BIKE_HIRE -> preBikeRoutes.add(it)
                    RoutePartType.ROUTE -> onBikeRoutes.add(it)
                    RoutePartType.POST_BIKE_RETURN -> postBikeRoutes.add(it)
                    else -> {
                        // Parts of any other type are logged and dropped, so they count toward no
                        // summary.
                        Timber.d("RoutePartType was not valid. Type was: ${it.type}.")
                    }
                }
            }

            return Triple(preBikeRoutes, onBikeRoutes, postBikeRoutes)
        }


        private fun getSummaryOfRoutePartInfoList(list: List<RoutePartInfo>): RoutePartInfoSummaryDisplayState? {
            if (list.isEmpty()) {
                return null
            }

            // Only the last index exceeds this value (size 3 gives 1, so only index 2 does). The
            // last part therefore adds its remaining timeToEnd and distanceToEnd, while earlier
            // parts add their full duration and length.
            val secondLastIndex = list.size - 2
            var totalTimeToDuration = 0
            var totalDistanceToEnd = 0

            list.forEachIndexed { index, item ->
                // For the last item, use the remaining timeToEnd and distanceToEnd
                if (!item.completed) {
                    if (index > secondLastIndex) {
                        totalTimeToDuration += item.timeToEnd
                        totalDistanceToEnd += item.distanceToEnd
                    } else {
                        totalTimeToDuration += item.duration
                        totalDistanceToEnd += item.length
                    }
                }
            }

            return RoutePartInfoSummaryDisplayState(
                totalTimeToDuration,
                totalDistanceToEnd
            )
        }
    }
}
