/*
 * Lets Room store Date as epoch milliseconds in a Long, mapping null to null both ways.
 */
package org.tallemex.repository

import androidx.room.TypeConverter
import java.util.Date

@Suppress("unused")
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?) = date?.time
}
