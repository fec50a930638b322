package org.tallemex.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import org.tallemex.getFloatElseDefault
import org.tallemex.getIntElseDefault

object MigrationsMIGRATION6566Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // We need to create a drop-in replacement
        val createTable = "CREATE TABLE `TrackPointMigrationSingleUserCrashesFix` (`trackId` TEXT NOT NULL, `segmentId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timeSinceLastPoint` INTEGER NOT NULL, `altitude` INTEGER NOT NULL, `accuracy` INTEGER NOT NULL, `speed` REAL NOT NULL, `bearing` INTEGER NOT NULL, `source` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        database.execSQL(createTable)
        try {
            val myAssumptionsAreCorrect = "INSERT INTO `TrackPointMigrationSingleUserCrashesFix` SELECT trackId, segmentId, latitude, longitude, timeSinceLastPoint, altitude, accuracy, speed, bearing, source, id FROM `TrackPoint`"
            database.execSQL(myAssumptionsAreCorrect)
        } catch (e: Exception) {
            // fall back to copying the rows over one by one
            val query = "SELECT * FROM TrackPoint"
            val query1 = database.query(query)
            if (query1.moveToFirst()) {
                do {
                    val trackId = query1.getString(0)
                    val segmentId = query1.getString(1)
                    val latitude = query1.getDouble(2)
                    val longitude = query1.getDouble(3)
                    val timeSinceLastPoint = query1.getLong(5)
                    val altitude = query1.getIntElseDefault(6)
                    val accuracy = query1.getIntElseDefault(7)
                    val speed = query1.getIntElseDefault(8)
                    val bearing = query1.getFloatElseDefault(9)
                    val source = query1.getIntElseDefault(10, 3)

                    database.insert(
                        "TrackPointMigrationSingleUserCrashesFix", SQLiteDatabase.CONFLICT_ROLLBACK,
                        ContentValues().apply {
                            put("trackId", trackId)
                            put("segmentId", segmentId)
                            put("latitude", latitude)
                            put("longitude", longitude)
                            put("timeSinceLastPoint", timeSinceLastPoint)
                            put("altitude", altitude)
                            put("accuracy", accuracy)
                            put("speed", speed)
                            put("bearing", bearing)
                            put("source", source)
                        })
                } while (query1.moveToNext())
            }
            query1.close()
        }

        // at this point we either didn't crash or we copied the data to the TrackPointMigrationSingleUserCrashesFix
        // in both cases drop the old TrackPoint Table
        database.execSQL("DROP TABLE `TrackPoint`")
        database.execSQL("ALTER TABLE `TrackPointMigrationSingleUserCrashesFix` RENAME TO `TrackPoint`")
    }
}
