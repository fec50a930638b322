/*
 * Lets Room store Date columns as epoch-millisecond Long values and read them back, with null kept
 * as null in both directions.
 */
package org.tallemex.gpsanalysis.room

import androidx.room.TypeConverter
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
