/*
 * Contract for reducing a list of bearings in degrees to a single bearing.
 */
package org.tallemex.components.location.bearing

interface AverageBearingCalculator {
    fun averageBearings(bearings: List<Float>): Float
}
