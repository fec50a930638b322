/*
 * Maps each number from an upstream flow to a FormattedSizes pair: the number, as a Long,
 * formatted by the view model's download conditions, plus the free-space text, which is read again
 * on every emission.
 */
package org.tallemex.ui.offline_maps.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AreaSelectorViewModelSpecialInlinedMapClosure2(
    private val upstream: Flow<Number>,
    private val viewModel: AreaSelectorViewModel,
) : Flow<AreaSelectorViewModel.FormattedSizes> {
    override suspend fun collect(collector: FlowCollector<AreaSelectorViewModel.FormattedSizes>) {
        upstream.collect { value ->
            collector.emit(
                AreaSelectorViewModel.FormattedSizes(
                    viewModel.downloadConditions.getFormattedSize(value.toLong()),
                    viewModel.downloadConditions.getFreeSpaceSizeToString(),
                ),
            )
        }
    }
}
