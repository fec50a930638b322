/*
 * Contract for reading and saving the user's ordering of statistics ids. Saving triggers a sync by
 * default.
 */
package org.tallemex.repository.statistics

import androidx.lifecycle.LiveData

interface StatisticsOrderRepository {
    val statisticsOrder: List<String>
    val statisticsOrderLive: LiveData<List<String>>
    fun setStatisticsOrder(order: List<String>, sync: Boolean = true)
}
