/*
 * Each run handles one tick and then reposts itself on the same handler, giving a repeating
 * one-second tick.
 */
package org.tallemex.components.tracking

class DefaultTrackingComponentTickingDurationLiveDataClosure(private val data: DefaultTrackingComponent.TickingDurationLiveData) : Runnable {
    override fun run() {
        data.handleTick()
        // tick again after one second
        data.tickHandler.postDelayed(this, 1000L)
    }
}
