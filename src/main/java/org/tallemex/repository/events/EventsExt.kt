/*
 * Filters timeline events by whether their WKT area intersects a circle of the given radius around
 * a location.
 */
package org.tallemex.repository.events

import android.location.Location
import org.tallemex.createGeometryFromWKT
import org.tallemex.mapbox.toLatLng
import org.tallemex.model.TimelineEventWithVisibility
import org.tallemex.util.IntersectionUtil

// Drops events whose area lies outside the radius; events without an area are kept
fun List<TimelineEventWithVisibility>.filterByRadius(radius: Int?, location: Location?): List<TimelineEventWithVisibility> {
    // Filtering runs only when both values are present and the radius is at most 1000. For
    // example, radius 1500 or a null location returns the same list unchanged.
    if (radius != null && radius <= 1000 && location != null) {
        return mapNotNull { event ->
            val wkt = event.eventWithChildren.event.geographic_area
            // A blank area string is treated like a missing one, and the event is kept.
            if (wkt != null && wkt.isNotBlank()) {
                val geometry = wkt.createGeometryFromWKT()
                if (!IntersectionUtil.isIntersecting(geometry, location.toLatLng(), radius)) {
                    return@mapNotNull null
                }
            }
            event
        }
    }
    return this
}
