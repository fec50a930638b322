/*
 * Keeps the user's ordering of statistics ids in Room through StatisticsOrderItemDao, and reads it
 * back either once or as LiveData of ids. Writes run on a background thread and store each id with
 * its list position. A write may then start a settings sync.
 */
package org.tallemex.repository.statistics

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import org.tallemex.model.StatisticsOrderItem
import org.tallemex.repository.AppDatabase
import org.tallemex.worker.sync.settings.SettingsSyncWorker

class DefaultStatisticsOrderRepository(
    private val context: Context,
    appDatabase: AppDatabase
) : StatisticsOrderRepository {

    private val statisticsOrderDao = appDatabase.statisticsOrderDao()

    /**
     * Runs the query on the calling thread every time the property is read.
     */
    override val statisticsOrder: List<String>
        get() = statisticsOrderDao.getAll().map { it.id }

    override val statisticsOrderLive: LiveData<List<String>>
        get() = Transformations.map(statisticsOrderDao.getAllLive()) { list ->
            list.map {
                it.id
            }
        }

    override fun setStatisticsOrder(order: List<String>, sync: Boolean) {
        // A new thread per call keeps the DAO write off the caller's thread, so this method
        // returns before the write has finished.
        Thread {
            // The list position becomes the stored order, so ["a","b"] is saved as (0,"a") and
            // (1,"b").
            statisticsOrderDao.replaceAll(order.mapIndexed { i, statisticsId ->
                StatisticsOrderItem(
                    i,
                    statisticsId
                )
            })
            // An empty order, or sync set to false, only rewrites the table. Otherwise the sync is
            // started after the write returns.
            if (order.isNotEmpty() && sync) {
                SettingsSyncWorker.startWork(context)
            }
        }.start()
    }
}
