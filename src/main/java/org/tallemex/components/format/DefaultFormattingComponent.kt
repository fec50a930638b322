/*
 * Turns raw measurements (milliseconds, meters, meters per second, dates, byte counts) into
 * localized display strings. Each distance, speed and elevation method reads the unit system from
 * the settings on every call, so the same input gives metric or imperial text depending on the
 * current setting. Unit labels come from Android string resources through the context, and number
 * layout comes from default-locale NumberFormat and DateFormat instances created per call. Rounded
 * distances pass through the private step-size and rounding helpers, and the metric ones then go
 * on to the plain distance formatter.
 */
package org.tallemex.components.format

import android.content.Context
import android.text.format.Formatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.tallemex.R
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.UnitSystem

class DefaultFormattingComponent(private val context: Context, private val settings: SettingsRepository) : FormattingComponent {
	/**
	 * Splits the duration into whole hours, then minutes and seconds of what remains. Hours are
	 * not capped at 24, so 3,725,000 ms gives "1:02:05".
	 */
	override fun formatAsDurationString(durationInMillis: Long): String {
		val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis)
		val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis - TimeUnit.HOURS.toMillis(hours))
		val seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))
		return java.lang.String.format("%01d:%02d:%02d", hours, minutes, seconds)
	}
	
	override fun formatAsDurationTextString(durationInMillis: Long, compact: Boolean): String {
		val days = TimeUnit.MILLISECONDS.toDays(durationInMillis)
		val whitespace: String = if (compact) "" else " "
		// From one day up, minutes are dropped: 90,000,000 ms is 1 day plus 1 hour, shown as days
		// then hours, or as days alone when compact.
		if (days >= 1L) {
			val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis - TimeUnit.DAYS.toMillis(days))
			return if (compact) {
				"${NumberFormat.getIntegerInstance().format(days)}$whitespace${context.getString(R.string.unit_days)}"
			} else {
				"${NumberFormat.getIntegerInstance().format(days)}$whitespace${context.getString(R.string.unit_days)}$whitespace$hours$whitespace${context.getString(R.string.unit_hours)}"
			}
		} else {
			// Anything under one full minute, including zero, shows as "<1" minutes rather than
			// "0".
			if (TimeUnit.MILLISECONDS.toMinutes(durationInMillis) < 1L) {
				return "<1$whitespace${context.getString(R.string.unit_min)}"
			}
			if (TimeUnit.MILLISECONDS.toHours(durationInMillis) < 1L) {
				return "${TimeUnit.MILLISECONDS.toMinutes(durationInMillis)}$whitespace${context.getString(R.string.unit_min)}"
			}
			val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis)
			val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis - TimeUnit.HOURS.toMillis(hours))
			// An exact hour count such as 2 h 0 min drops the minutes part even when not compact;
			// 90 minutes gives "1 h 30 min" normally and just "1h" when compact.
			return if (compact || minutes <= 0L) {
				"${NumberFormat.getIntegerInstance().format(hours)}$whitespace${context.getString(R.string.unit_hours)}"
			} else "${NumberFormat.getIntegerInstance().format(hours)}$whitespace${context.getString(R.string.unit_hours)}$whitespace$minutes$whitespace${context.getString(R.string.unit_min)}"
		}
		
	}
	
	override fun formatAsDistanceString(distanceInMeters: Int): String {
		return formatDistanceString(distanceInMeters, true)
	}
	
	override fun formatAsLowPrecisionDistanceString(distanceInMeters: Int): String {
		return formatDistanceString(distanceInMeters, false)
	}
	
	/**
	 * Metric values are snapped to a step and then formatted like formatAsDistanceString: 1234 m
	 * uses step 100, gives 1200 and shows as "1.2 km".
	 */
	override fun formatAsRoundedDistanceString(distanceInMeters: Int): String {
		return if (settings.unitSystem == UnitSystem.METRIC) {
			val roundingValue = getStepSize(distanceInMeters)
			formatAsDistanceString(roundTo(distanceInMeters.toFloat(), roundingValue))
		} else {
			val format = NumberFormat.getNumberInstance()
			format.maximumFractionDigits = 0
			format.minimumFractionDigits = 0
			
			val metersInFeet = ConversionUtil.getMetersInFeet(distanceInMeters.toFloat())
			
			// From one mile up, whole miles below 20 use step 1, so 3.4 mi shows as "3".
			if (metersInFeet >= 5280) {
				val miles = metersInFeet / 5280
				val roundedMiles = roundTo(miles, getStepSize(miles.roundToInt()))
				
				return format.format(roundedMiles.toDouble()) + " " + context.getString(R.string.unit_mi)
			}
			
			val yards = ConversionUtil.getMetersInYards(distanceInMeters.toFloat())
			// Below a mile the value is shown in yards; 437 yd uses step 50, giving 450.
			val roundedYards = roundTo(yards, getStepSize(yards.roundToInt()))
			
			return format.format(roundedYards.toDouble()) + " " + context.getString(R.string.unit_yd)
		}
	}
	
	private fun formatDistanceString(distanceInMeters: Int, highPrecision: Boolean): String {
		val format = NumberFormat.getNumberInstance()
		format.maximumFractionDigits = 0
		format.minimumFractionDigits = 0
		
		if (settings.unitSystem == UnitSystem.METRIC) {
			// Precision follows size: below 1000 m whole meters, below 10 km up to 2 (high) or 1
			// (low) decimals, beyond that 1 or 0. For example 2400 m at high precision gives "2.4
			// km".
			if (distanceInMeters < 1000) {
				// Example: 50 m
				return format.format(distanceInMeters.toLong()) + " " + context.getString(R.string.unit_m)
			} else if (distanceInMeters < 10000 && highPrecision) {
				// Example: 2.4 km
				format.maximumFractionDigits = 2
			} else if (distanceInMeters < 10000) {
				// Example: 2.1 km
				format.maximumFractionDigits = 1
			} else if (highPrecision) {
				// Example: 21.5 km
				format.maximumFractionDigits = 1
			} else {
				// Example: 21 km
				format.maximumFractionDigits = 0
			}
			return "${format.format(distanceInMeters.toFloat() / 1000)} ${context.getString(R.string.unit_km)}"
		} else {
			// Uses a fixed 3.281 feet per meter: 2000 m is 6562 ft, which at high precision
			// becomes 6562/5280, shown as "1.24 mi".
			val feet = distanceInMeters * 3.281
			
			if (feet < 5280) {
				// Example: 160 feet
				return "${format.format(feet)} ${context.getString(R.string.unit_ft)}"
			} else if (feet < 52800 && highPrecision) {
				// Example: 2.4 mi
				format.maximumFractionDigits = 2
			} else if (feet < 52800) {
				// Example: 2.1 mi
				format.maximumFractionDigits = 1
			} else if (highPrecision) {
				// Example: 21.5 mi
				format.maximumFractionDigits = 1
			} else {
				// Example: 21 mi
				format.maximumFractionDigits = 0
			}
			
			return "${format.format(feet.toFloat() / 5280)} ${context.getString(R.string.unit_mi)}"
		}
	}
	
	override fun formatAsVelocityString(speedInMetersPerSecond: Float): String {
		val format = NumberFormat.getNumberInstance()
		format.maximumFractionDigits = 0
		format.minimumFractionDigits = 0
		
		if (settings.unitSystem == UnitSystem.METRIC) {
			// Shown as a whole number: 5 m/s gives 18 km/h, or 11.18 mph shown as "11".
			val kmh = speedInMetersPerSecond * 3.6
			return "${format.format(kmh)} ${context.getString(R.string.unit_kmh)}"
		} else {
			val mph = speedInMetersPerSecond * 2.2369
			return "${format.format(mph)} ${context.getString(R.string.unit_mph)}"
		}
	}
	
	override fun formatAsTimeRange(start: Date, end: Date): String {
		val df = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
		return "${df.format(start)}-${df.format(end)}"
	}
	
	override fun formatAsTrackDate(date: Date): String {
		return SimpleDateFormat.getDateInstance(DateFormat.LONG).format(date)
	}
	
	override fun formatAsShortDate(date: Date): String {
		val df = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
		return df.format(date)
	}
	
	override fun formatAsInteger(number: Int): String {
		val format = NumberFormat.getIntegerInstance()
		return format.format(number)
	}
	
	override fun formatAsFloat(number: Float, precision: Int): String {
		val format = NumberFormat.getNumberInstance()
		format.minimumFractionDigits = 0
		format.maximumFractionDigits = precision
		return format.format(number)
	}
	
	override fun formatAsFileSize(bytes: Long): String {
		return Formatter.formatFileSize(context, bytes)
	}
	
	/**
	 * The number goes through its toString text into a BigDecimal, so HALF_UP applies to the
	 * printed decimal digits; with 2 decimals, 2.675 becomes "2.68". The "#" pattern drops
	 * trailing zeros, so 1.50 shows as "1.5".
	 */
	@Throws(IllegalArgumentException::class)
	override fun <T : Number?> roundFloatingPointNumberInternalUse(number: T?, decimals: Int): String? {
		if (number == null) return null
		
		val isFloat = number is Float
		
		if (!(isFloat || number is Double)) throw IllegalArgumentException("Expected double or float.")
		if (decimals < 0) throw IllegalArgumentException("Negative decimals not possible.")
		
		val format: String
		
		if (decimals != 0) {
			val decimalFormat = "#".repeat(decimals)
			
			format = "#.$decimalFormat"
		} else {
			format = "#"
		}
		
		val df = DecimalFormat(format)
		df.roundingMode = RoundingMode.HALF_UP
		
		val bd: BigDecimal? = if (number is Double) {
			BigDecimal(number.toDouble().toString())
		} else if (isFloat) {
			BigDecimal(number.toFloat().toString())
		} else null
		
		return df.format(bd)
	}
	
	/**
	 * Rounds to the nearest multiple of the step, for example 437 with step 50 gives 9 × 50 = 450.
	 */
	private fun roundTo(number: Float, to: Int): Int {
		return (number / to).roundToInt() * to
	}
	
	/**
	 * Steps grow with size: below 20 → 1, 20–49 → 5, 50–99 → 10, 100–999 → 50, 1000 and above →
	 * 100.
	 */
	private fun getStepSize(number: Int): Int {
		return if (number < 1000) {
			if (number >= 100) {
				50
			} else if (number >= 50) {
				10
			} else if (number >= 20) {
				5
			} else {
				1
			}
		} else {
			100
		}
	}
	
	override fun getElevationUnit(): String {
		return if (settings.unitSystem == UnitSystem.METRIC) {
			context.getString(R.string.unit_m)
		} else {
			context.getString(R.string.unit_ft)
		}
	}
	
	/**
	 * Reads the same setting as getElevationUnit, so a value and its unit label match only if both
	 * are read under the same unit system.
	 */
	override fun getElevation(elevationInMeters: Float): Float {
		return if (settings.unitSystem == UnitSystem.METRIC) {
			elevationInMeters
		} else {
			ConversionUtil.getMetersInFeet(elevationInMeters)
		}
	}
	
	override fun formatWalkingDistanceToTime(distanceInMeters: Int?): String? {
		if (distanceInMeters == null) return null
		
		// Integer division makes this 66 meters per minute. For 1000 m, 1000 / 66 gives 15
		// minutes, which is 900,000 ms and shows as "15 min".
		val walkingSpeed = 400 / 6 // Walking speed in meter per minute
		val estimatedWalkingTime = (distanceInMeters.toLong() / walkingSpeed) * 60 * 1000
		
		return formatAsDurationTextString(estimatedWalkingTime)
	}
	
	override fun getArrivalTime(remainingMillis: Long?): String? {
		if (remainingMillis == null) return null
		
		// Adds the remaining time to the current clock and shows the result in the locale's short
		// time format.
		val arrivalTime = Date(System.currentTimeMillis() + remainingMillis)
		return SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(arrivalTime)
	}
}
