/*
 * Wraps the Room database file named gpsa. The private constructor means instances come only
 * through the SingletonHolder companion, and build() defers opening the file until the first
 * query.
 */
package org.tallemex.gpsanalysis.room

import android.content.Context
import androidx.room.Room
import org.tallemex.gpsanalysis.SingletonHolder

class Database private constructor(private val context: Context) {
    val db: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "gpsa").build()

    companion object : SingletonHolder<Database, Context>(::Database)
}
