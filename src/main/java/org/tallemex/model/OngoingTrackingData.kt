/*
 * Mutable metadata for one tracking session; each new instance gets a random pendingId and its
 * creation time.
 */
package org.tallemex.model

import java.util.Date
import java.util.UUID

class OngoingTrackingData {
    var id: Int = 1
    var pendingId: String = UUID.randomUUID().toString()
    var startTime: Date = Date()
    var endTime: Date? = null
    var startMode: String? = null
    var isSmartTracking: Boolean = false
}
