/*
 * Deletes six sensor data tables from the database, one statement at a time, without creating or
 * altering any table.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4445Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        /**
         * Removes the sensor data tables
         */

        database.execSQL("DROP TABLE IF EXISTS `AccelerometerSensorData`")
        // IF EXISTS lets each drop succeed even when that table was never created, so the
        // remaining statements still run.
        database.execSQL("DROP TABLE IF EXISTS `GravitySensorData`")
        database.execSQL("DROP TABLE IF EXISTS `GyroscopeSensorData`")
        database.execSQL("DROP TABLE IF EXISTS `LinearAccelerationSensorData`")
        database.execSQL("DROP TABLE IF EXISTS `RotationVectorSensorData`")
        database.execSQL("DROP TABLE IF EXISTS `UncalibratedGyroscopeSensorData`")
    }
}
