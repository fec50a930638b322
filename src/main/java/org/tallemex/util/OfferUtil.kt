/*
 * Checks whether the current month, in the device's default time zone, is November, December or
 * January.
 */
package org.tallemex.util

import java.util.Calendar

/**
 * Christmas -> November - January
 */
fun isChristmasOfferTime(): Boolean {
    val currentMonth = Calendar.getInstance().get(Calendar.MONTH)

    return listOf(
        Calendar.NOVEMBER,
        Calendar.DECEMBER,
        Calendar.JANUARY
    ).any { it == currentMonth }
}
