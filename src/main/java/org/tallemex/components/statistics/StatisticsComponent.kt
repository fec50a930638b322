/*
 * Exposes the statistics metrics as an observable, lifecycle-aware list.
 */
package org.tallemex.components.statistics

import androidx.lifecycle.LiveData
import org.tallemex.model.StatisticsMetric

interface StatisticsComponent {
    val statisticsData: LiveData<List<StatisticsMetric>>
}
