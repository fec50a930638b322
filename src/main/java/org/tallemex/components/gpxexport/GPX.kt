/*
 * Holds track points and segments for export, and groups the points into per-segment lists keyed
 * by segment id.
 */
package org.tallemex.components.gpxexport

import org.tallemex.model.TrackPoint
import org.tallemex.model.TrackSegment

class GPX(val points: List<TrackPoint>, val segments: List<TrackSegment>) {
    val pointsSortedBySegments: Map<String, List<TrackPoint>>
    /**
     * Rebuilt on every read, and each list keeps the points in their input order.
     */
    get () {
        val ret = mutableMapOf<String, MutableList<TrackPoint>>()
        points.forEach { pt ->
            ret.getOrPut(pt.segmentId) { mutableListOf() } += pt
        }
        return ret
    }
}
