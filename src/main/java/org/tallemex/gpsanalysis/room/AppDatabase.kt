/*
 * Room database holding one table per recording type, with Date columns mapped through Converters,
 * and Room generates the code behind each DAO getter.
 */
package org.tallemex.gpsanalysis.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import org.tallemex.gpsanalysis.model.GpsRecording
import org.tallemex.gpsanalysis.model.LogRecording
import org.tallemex.gpsanalysis.room.dao.GpsRecordingDao
import org.tallemex.gpsanalysis.room.dao.LogRecordingDao

/**
 * Changing either entity's columns needs a higher version and a migration, or Room throws when it
 * opens the database.
 */
@Database(entities = [GpsRecording::class, LogRecording::class], version = 1)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val gpsDao: GpsRecordingDao
    abstract val logDao: LogRecordingDao

}
