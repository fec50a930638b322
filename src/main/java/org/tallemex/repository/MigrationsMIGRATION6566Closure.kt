/*
 * Rebuilds the TrackPoint table under the schema of the replacement table created here. A single
 * INSERT ... SELECT copies all rows first, and if it throws, a cursor loop copies them row by row.
 * Only after one of these paths finishes is the old table dropped and the replacement renamed to
 * TrackPoint.
 */
package org.tallemex.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import org.tallemex.getFloatElseDefault
import org.tallemex.getIntElseDefault

/**
 * Declared as a function of the database, so it can be passed wherever a (SupportSQLiteDatabase)
 * -> Unit callback is expected.
 */
object MigrationsMIGRATION6566Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // We need to create a drop-in replacement
        val createTable = "CREATE TABLE `TrackPointMigrationSingleUserCrashesFix` (`trackId` TEXT NOT NULL, `segmentId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timeSinceLastPoint` INTEGER NOT NULL, `altitude` INTEGER NOT NULL, `accuracy` INTEGER NOT NULL, `speed` REAL NOT NULL, `bearing` INTEGER NOT NULL, `source` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        // Runs outside the try, so if it fails the migration stops before TrackPoint is changed.
        database.execSQL(createTable)
        try {
            // The INSERT names no target columns, so the SELECT list must follow the new table's
            // column order; this path keeps the existing ids.
            val myAssumptionsAreCorrect = "INSERT INTO `TrackPointMigrationSingleUserCrashesFix` SELECT trackId, segmentId, latitude, longitude, timeSinceLastPoint, altitude, accuracy, speed, bearing, source, id FROM `TrackPoint`"
            database.execSQL(myAssumptionsAreCorrect)
        } catch (e: Exception) {
            // fall back to copying the rows over one by one
            val query = "SELECT * FROM TrackPoint"
            val cursor = database.query(query)
            if (cursor.moveToFirst()) {
                do {
                    // Values are read by position in SELECT *, so these indexes depend on
                    // TrackPoint's physical column order.
                    val trackId = cursor.getString(0)
                    val segmentId = cursor.getString(1)
                    val latitude = cursor.getDouble(2)
                    val longitude = cursor.getDouble(3)
                    val timeSinceLastPoint = cursor.getLong(5)
                    val altitude = cursor.getIntElseDefault(6)
                    val accuracy = cursor.getIntElseDefault(7)
                    val speed = cursor.getIntElseDefault(8)
                    val bearing = cursor.getFloatElseDefault(9)
                    val source = cursor.getIntElseDefault(10, 3)

                    // No id is put, so AUTOINCREMENT gives each copied row a new id; an exception
                    // here skips the drop below.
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
                } while (cursor.moveToNext())
            }
            cursor.close()
        }

        // at this point we either didn't crash or we copied the data to the TrackPointMigrationSingleUserCrashesFix
        // in both cases drop the old TrackPoint Table
        database.execSQL("DROP TABLE `TrackPoint`")
        // The rename needs the name TrackPoint to be free, which is why the drop must come first.
        database.execSQL("ALTER TABLE `TrackPointMigrationSingleUserCrashesFix` RENAME TO `TrackPoint`")
    }
}
