/*
 * Elapsed time snapshot: while running, the wall-clock time since offset is added to
 * durationAtOffset on every read.
 */
package org.tallemex.model

import timber.log.Timber

data class OngoingTrackingDuration(
    val offset: Long,
    val durationAtOffset: Long,
    val isRunning: Boolean
) {
    init {
        Timber.d("Duration: $this")
    }

    val duration:  Long get() {
        return if (!isRunning) durationAtOffset else durationAtOffset + (System.currentTimeMillis() - offset)
    }
}
