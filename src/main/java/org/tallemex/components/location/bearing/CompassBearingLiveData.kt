/*
 * Streams a compass bearing from the magnetometer and accelerometer. Each sensor event overwrites
 * that sensor's last reading. updateOrientationAngles then derives the azimuth from both readings,
 * pushes it into a window of the last four values and takes their circular mean. A new mean is
 * posted only when it differs from the last posted value by more than TRIGGER_THRESHOLD degrees.
 * startBearingUpdates must be called for events to arrive, and stopBearingUpdates removes the
 * listener from both sensors.
 */
package org.tallemex.components.location.bearing

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class CompassBearingLiveData(context: Context) : BearingLiveData(), SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val magneticSensor =
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private val accelerationSensor =
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * Both readings start as zeros and hold each sensor's latest sample, so every event combines
     * one fresh reading with the other sensor's older one.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    /**
     * Last posted bearing. It starts at 0, so a first mean within 3 degrees of 0 is not posted.
     */
    private var currentValueInternal: Float = 0f
    private val lastValues: MutableList<Float> = mutableListOf()

    companion object {
        // How many values should be retained for the average calculation
        private const val RETAINED_VALUE_COUNT = 4
        // Minimum difference in degrees between current and new rotation value to trigger the callback
        private const val TRIGGER_THRESHOLD = 3
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (sensorEvent == null) {
            return
        }
        if (sensorEvent.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(
                sensorEvent.values, 0, magnetometerReading,
                0, magnetometerReading.size
            )
        }
        if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(
                sensorEvent.values, 0, accelerometerReading,
                0, accelerometerReading.size
            )
        }
        updateOrientationAngles()
    }

    private fun updateOrientationAngles() {
        SensorManager.getRotationMatrix(
            rotationMatrix,
            null,
            accelerometerReading,
            magnetometerReading
        )
        SensorManager.getOrientation(rotationMatrix, orientationAngles)
        // getOrientation gives the azimuth in radians in [-π, π]; converting it to degrees and
        // adding 360 to negatives yields [0, 360).
        val azimuth =  orientationAngles.first().toDouble().let { Math.toDegrees(it) }
            .let { if (it < 0) it + 360 else it }
        addValue(azimuth.toFloat())
        
        // Circular mean through sin/cos sums: 350 and 10 average to 0, not the 180 a plain mean
        // would give.
        val newValue = Math.toDegrees(Math.atan2(
            lastValues.sumOf { Math.sin(Math.toRadians(it.toDouble())) },
            lastValues.sumOf { Math.cos(Math.toRadians(it.toDouble())) }
        )).let { if (it < 0) it + 360 else it }.toFloat()
        if (isUpdateRequired(newValue)) {
            // Save values and trigger the callback
            currentValueInternal = newValue
            postValue(currentValueInternal)
        }
    }

    /**
     * Sliding window: once four values are held, the oldest is dropped before the new one is
     * appended.
     */
    private fun addValue(value: Float) {
        if (lastValues.size < RETAINED_VALUE_COUNT) {
            lastValues.add(value)
        } else {
            lastValues.removeAt(0) // Remove oldest element
            lastValues.add(value)
        }
    }

    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {
    }

    override fun startBearingUpdates() {
        // The fourth argument is the maximum report latency in microseconds.
        sensorManager.registerListener(
            this,
            magneticSensor,
            SensorManager.SENSOR_DELAY_NORMAL,
            2
        )
        sensorManager.registerListener(
            this,
            accelerationSensor,
            SensorManager.SENSOR_DELAY_NORMAL,
            2
        )
    }

    override fun stopBearingUpdates() {
        sensorManager.unregisterListener(this)
    }


    // calculate difference between two angles in degrees
    private fun getBearingDifference(a: Float, b: Float): Float {
        // For a = 5 and b = 1 this gives 4, which exceeds the threshold of 3 and triggers a post.
        return (Math.toDegrees(Math.toRadians(a.toDouble()) - Math.toRadians(b.toDouble())).toFloat() % 360)
            .let { if (it > 180) it - 180 else it }
            .let { abs(it) }
    }

    private fun isUpdateRequired(newBearing: Float): Boolean {
        return getBearingDifference(currentValueInternal, newBearing) > TRIGGER_THRESHOLD
    }
}
