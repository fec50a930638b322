/*
 * Converts a recorded TrackPoint into the tracking API's Point, passing most fields straight
 * through.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.tracking.Point
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.TrackPoint

class TrackPointToPointConverter : AbstractConverter<TrackPoint, Point>() {

    override fun convert(source: TrackPoint): Point {
        // Latitude and longitude go through toFloat and timeSinceLastPoint through toInt to fit
        // Point's constructor, and the remaining fields keep their order.
        return Point(
            source.latitude.toFloat(),
            source.longitude.toFloat(),
            source.timeSinceLastPoint.toInt(),
            source.altitude,
            source.accuracy,
            source.speed,
            source.bearing,
            source.source
        )
    }
}
