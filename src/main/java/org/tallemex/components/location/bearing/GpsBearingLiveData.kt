/*
 * Derives a smoothed bearing from GPS fixes. While active, it observes the location stream
 * forever, keeps the last three fix bearings, averages them with the injected calculator, and
 * posts the average only when it differs from the last posted value by more than three degrees.
 * The base class calls startBearingUpdates on activation to attach the observer and
 * stopBearingUpdates on deactivation to detach it.
 */
package org.tallemex.components.location.bearing

import android.location.Location
import androidx.lifecycle.Observer
import org.tallemex.components.location.LocationLiveData
import kotlin.math.abs

class GpsBearingLiveData(
    private val locationLiveData: LocationLiveData,
    private val avg: AverageBearingCalculator
) : BearingLiveData() {

    /**
     * Fixes without a bearing are ignored, so they neither enter the window nor cause a post.
     */
    private val observer = Observer<Location?> {
        if (it != null && it.hasBearing()) {
            addValue(it.bearing)
            avg.averageBearings(lastValues)
                .let {
                    if (isUpdateRequired(it)) {
                        currentValueInternal = it
                        postValue(currentValueInternal)
                    }
                }
        }
    }
    private var currentValueInternal: Float = 0f
    private val lastValues: MutableList<Float> = mutableListOf()

    companion object {
        // How many values should be retained for the average calculation
        private const val RETAINED_VALUE_COUNT = 3
        // Minimum difference in degrees between current and new rotation value to trigger the callback
        private const val TRIGGER_THRESHOLD = 3
    }

    override fun startBearingUpdates() {
        locationLiveData.observeForever(observer)
    }

    override fun stopBearingUpdates() {
        locationLiveData.removeObserver(observer)
    }

    private fun addValue(value: Float) {
        // The window holds at most RETAINED_VALUE_COUNT bearings and drops the oldest first when
        // full, e.g. [10, 20, 30] plus 40 becomes [20, 30, 40].
        if (lastValues.size < RETAINED_VALUE_COUNT) {
            lastValues.add(value)
        } else {
            lastValues.removeAt(0) // Remove oldest element
            lastValues.add(value)
        }
    }

    // calculate difference between two angles in degrees
    private fun getBearingDifference(a: Float, b: Float): Float {
        return (Math.toDegrees(Math.toRadians(a.toDouble()) - Math.toRadians(b.toDouble())).toFloat() % 360)
            .let { if (it > 180) it - 180 else it }
            .let { abs(it) }
    }

    private fun isUpdateRequired(newBearing: Float): Boolean {
        // The comparison is with the last posted value, which starts at 0f, so e.g. a first
        // average of 2 degrees gives a difference of 2 and is not posted.
        return getBearingDifference(currentValueInternal, newBearing) > TRIGGER_THRESHOLD
    }
}
