package org.tallemex.model

import java.util.Date
import java.util.UUID

/*
    A GPS point of an ongoing tracking activity, belonging to one track segment.
 */
class OngoingTrackingPoint {
    var id: String = UUID.randomUUID().toString()
    var trackSegmentId: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var elevation: Float = 0.0f
    var accuracy: Float = 0.0f
    var velocity: Float = 0.0f
    var bearing: Float = 0.0f
    var isMocked: Boolean = false
    var recordedOn: Date = Date()
    override fun toString(): String {
        return "OngoingTrackingPoint(id=$id, trackSegmentId=$trackSegmentId, latitude=$latitude, longitude=$longitude, recordedOn=$recordedOn)"
    }

}
