package org.tallemex.util

import java.util.Calendar
import java.util.Date

object CalendarUtils {

    /** The start (00:00:00.000) of the first day of the current week, in the default locale. */
    fun firstDayOfWeek(): Date = startOfWeek().time

    /** The end (23:59:59.999) of the last day of the current week, in the default locale. */
    fun lastDayOfWeek(): Date = startOfWeek().apply {
        add(Calendar.WEEK_OF_YEAR, 1)
        add(Calendar.MILLISECOND, -1)
    }.time

    private fun startOfWeek(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7))
    }
}
