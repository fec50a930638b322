/*
 * A cold Flow: each time it is collected, it collects the wrapped flow of work-info lists through
 * a PlausibilityCollector and passes on that collector's nullable Booleans.
 */
package org.tallemex.repository.tracks

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefaultTrackRepositoryRequestTrackPlausibilizationInlinedMapClosure(
    private val source: Flow<List<WorkInfo>>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(PlausibilityCollector(collector))
    }
}
