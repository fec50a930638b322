package org.tallemex.components.format

import java.util.Date

interface FormattingComponent {
	/**
	 * Formats a duration in ms to text, e.g. [2 days].
	 *
	 * @param durationInMillis Duration in milliseconds.
	 * @param compact If true, a compact format is used, without whitespaces and without secondary levels.
	 * @return The duration as text.
	 */
	fun formatAsDurationTextString(durationInMillis: Long, compact: Boolean = false): String
	
	/**
	 * Formats a duration in ms to a string in the form H:mm:ss, e.g. [2:51:12]
	 *
	 * @param durationInMillis Duration in milliseconds.
	 * @return The duration as string.
	 */
	fun formatAsDurationString(durationInMillis: Long): String
	
	/**
	 * Format a distance in meters to a string.
	 *
	 * @param distanceInMeters Distance in meters.
	 * @return The formatted string.
	 */
	fun formatAsDistanceString(distanceInMeters: Int): String
	
	/**
	 * Format a distance in meters to a string with fewer decimal places.
	 *
	 * @param distanceInMeters Distance in meters.
	 * @return The formatted string.
	 */
	fun formatAsLowPrecisionDistanceString(distanceInMeters: Int): String
	
	/**
	 * Formats a meters to a rounded string.
	 *
	 * @param distanceInMeters Distance in meters.
	 * @return The formatted string.
	 */
	fun formatAsRoundedDistanceString(distanceInMeters: Int): String
	
	/**
	 * Format a velocity in m/s to a string.
	 *
	 * @param speedInMetersPerSecond Velocity in m/s.
	 * @return The formatted string.
	 */
	fun formatAsVelocityString(speedInMetersPerSecond: Float): String
	
	/**
	 * Format a timespan to a string.
	 *
	 * @param start The start time.
	 * @param end The end time.
	 * @return The formatted string.
	 */
	fun formatAsTimeRange(start: Date, end: Date): String
	
	/**
	 * Format a track date
	 *
	 * @param date to format
	 * @return the formatted date
	 */
	fun formatAsTrackDate(date: Date): String
	
	/**
	 * formats a date in the short date format of the locale
	 *
	 * @param date the date to format
	 * @return the formatted date
	 */
	fun formatAsShortDate(date: Date): String
	
	/**
	 * Formats a number to a string.
	 *
	 * @param number Number to format.
	 * @return The number as string.
	 */
	fun formatAsInteger(number: Int): String
	
	/**
	 * Formats a number to a string.
	 *
	 * @param number    Number to format.
	 * @param precision Maximum number of fraction digits.
	 * @return The number as string.
	 */
	fun formatAsFloat(number: Float, precision: Int = 1): String
	
	/**
	 * Format a file size to a human readable string.
	 *
	 * @param bytes Size in bytes.
	 * @return The formatted string.
	 */
	fun formatAsFileSize(bytes: Long): String
	
	/**
	 * Rounds a  number with a certain precision of decimal places.
	 *
	 * @param number   Float or Double to round.
	 * @param decimals Decimal places [0..inf].
	 * @return The number rounded to the specified precision.
	 * @throws IllegalArgumentException if the arguments are invalid.
	 */
	fun <T : Number?> roundFloatingPointNumberInternalUse(number: T?, decimals: Int): String?
	
	/**
	 * Get the unit to display for elevation.
	 *
	 * @return The unit.
	 */
	fun getElevationUnit(): String
	
	/**
	 * Get the elevation to display. NOTE: Use getElevationUnit() to determine the unit.
	 *
	 * @param elevationInMeters The elevation in meters.
	 * @return The elevation, either in meters or feet.
	 */
	fun getElevation(elevationInMeters: Float): Float
	
	/**
	 * Format walking distance to walking time.
	 */
	fun formatWalkingDistanceToTime(distanceInMeters: Int?): String?
	
	/**
	 * Get estimated arrival time.
	 */
	fun getArrivalTime(remainingMillis: Long?): String?
}
