/*
 * Returns the legacy track database directory: the "extDBPath" preference if set, otherwise the
 * parent of an app database path that need not exist.
 */
@file:JvmName("TrackMigrationKt")

package org.tallemex.components.migration.legacy

import android.content.Context

import androidx.preference.PreferenceManager

fun databasePath(context: Context): String {
    val customPath = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        .getString("extDBPath", null)

    return if (customPath != null) {
        customPath
    } else {
        val dummyDb = context.getDatabasePath("helloMigration")
        dummyDb.parent!!
    }
}
