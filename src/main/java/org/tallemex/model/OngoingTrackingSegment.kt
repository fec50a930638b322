/*
 * Holds one tracking interval as mutable fields; construction fills in a random UUID and the
 * current time, and everything else is assigned afterwards.
 */
package org.tallemex.model

import java.util.Date
import java.util.UUID

class OngoingTrackingSegment {

    var id: String
    var startTime: Date
    /**
     * Null until assigned after construction.
     */
    var endTime: Date? = null
    var startedBySmartTracking: Boolean = false
    var endedBySmartTracking: Boolean = false

    constructor() {
        this.id = UUID.randomUUID().toString()
        this.startTime = Date()
    }

    override fun toString(): String {
        return "OngoingTrackingSegment(id='$id', startTime=$startTime, endTime=$endTime, startedBySmartTracking=$startedBySmartTracking, endedBySmartTracking=$endedBySmartTracking)"
    }

}
