/*
 * Averages compass bearings in degrees while handling the wraparound at 0/360. averageBearings
 * computes the plain mean and also the mean of every bearing rotated by 180°. It uses variance,
 * which is the median of squared deviations from the median, to pick whichever set is less spread
 * out.
 */
package org.tallemex.components.location.bearing

import kotlin.math.abs
import kotlin.math.pow

class AverageBearingCalculatorImpl : AverageBearingCalculator {
    override fun averageBearings(bearings: List<Float>): Float {
        if (bearings.isEmpty()) {
            return 0f
        }

        val avg = bearings.average().toFloat()

        // direction 180 off:
        val bearingInvertedLinear = bearings.map {
            // Kotlin's % keeps the dividend's sign, so negative results are lifted into [0, 360).
            var b = (it - 180f) % 360f
            if (b != 0f) {
                if (Math.signum(b) != Math.signum(360f)) {
                    b += 360f
                }
            }
            b
        }

        // For 350 and 10, the spread is 28900 unshifted against 100 shifted (170, 190), so the
        // shifted mean 180 is rotated back to 0. Equal spreads also take the shifted path.
        return if (variance(bearings) < variance(bearingInvertedLinear)) {
            avg
        } else {
            bearingInvertedLinear.average().toFloat()
                .let { ((it + 180f) % 360).let { if (it != 0f && Math.signum(it) != Math.signum(360f)) it + 360f else it } }
        }
    }

    private fun variance(list: List<Float>): Float {
        if (list.isEmpty()) {
            return 0f
        }
        val median = median(list)
        return list.map { (it - median) }
            .map { abs(it) }
            .map { it.toDouble().pow(2.0).toFloat() }
            .let { median(it) }
    }

    private fun median(list: List<Float>): Float {
        if (list.isEmpty()) {
            return 0f
        }
        val sortedList = list.sorted()
        return if (list.size % 2 == 0) {
            val indexBelow = list.size / 2
            val indexAbove = indexBelow - 1
            val avgNumber = listOf(sortedList[indexBelow], sortedList[indexAbove]).average()
            avgNumber.toFloat()
        } else {
            val index = list.size / 2
            sortedList.getOrNull(index) ?: 0f
        }
    }
}
