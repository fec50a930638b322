package org.tallemex.model

import java.util.Date

/*
    An event (a press of the Ping button) recorded during an ongoing tracking activity.
 */
class OngoingTrackingEvent {
    var id: Int = 0
    var recordedOn: Date = Date()
    var type: Int = 0
    var comment: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var bearing: Float? = null
}
