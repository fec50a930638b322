/*
 * Passes a location downstream only if it is the first one or lies more than distanceInMeters from
 * the last one passed on, and stores each passed location in the shared reference.
 */
package org.tallemex.ui.community

import android.location.Location
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class MinDisplacementCollector(
    private val collector: FlowCollector<Location>,
    private val lastEmittedLocation: AtomicReference<Location?>,
    private val distanceInMeters: Int
) : FlowCollector<Location> {

    override suspend fun emit(value: Location) {
        when (lastEmittedLocation.get()) {
            null -> {
                lastEmittedLocation.set(value)
                collector.emit(value)
            }
            else -> {
                val lastLocation = lastEmittedLocation.get()
                // The test is strictly greater than: with 50 m, a point exactly 50 m away is
                // dropped, and dropped points never replace the stored location.
                if (lastLocation != null && lastLocation.distanceTo(value) > distanceInMeters) {
                    lastEmittedLocation.set(value)
                    collector.emit(value)
                }
            }
        }
    }
}
