package org.tallemex.components.routing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallemex.model.routing.CustomRoute

public class DefaultRoutingConfiguratorNeedsSavingUiStateLambdaInlinedMapClosure7x2(
    private val source: Flow<CustomRoute?>
) : Flow<Boolean> {
    // Emits whether a saved route is present for each upstream value
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FlowCollector { value -> collector.emit(value != null) })
    }
}
