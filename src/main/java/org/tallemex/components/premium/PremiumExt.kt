package org.tallemex.components.premium

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

fun getDateFromApiDate(apiDate: String): Date? {
    return try {
        // A date without a time part is treated as the end of that day
        val date = if (apiDate.contains("T")) apiDate else "${apiDate}T23:59:59.999Z"
        val dateFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS", Locale.ENGLISH)
        val substringDate = date.substring(0, date.indexOf("Z"))
        dateFormat.parse(substringDate) ?: throw Exception("Parsing `$substringDate` resulted in empty date")
    } catch (e: Exception) {
        Timber.w(e, "Failed to parse date $apiDate")
        null
    }
}
