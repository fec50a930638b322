/*
 * Converts metre lengths to feet, and to yards by way of feet.
 */
package org.tallemex.components.format

object ConversionUtil {
	private const val METERS_IN_FEET = 3.28084f
	private const val FEET_IN_YARDS = 3
	
	fun getMetersInYards(meters: Float): Float {
		// For example, 1 m gives 3.28084 ft, then about 1.0936 yd.
		return getMetersInFeet(meters) / FEET_IN_YARDS
	}
	
	fun getMetersInFeet(meters: Float): Float {
		return meters * METERS_IN_FEET
	}
}
