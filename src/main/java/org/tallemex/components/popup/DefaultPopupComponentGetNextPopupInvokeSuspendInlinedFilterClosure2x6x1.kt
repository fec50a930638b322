/*
 * Wraps a Boolean flow so that collecting it passes only true values downstream, through
 * FilteredBooleanCollector.
 */
package org.tallemex.components.popup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefaultPopupComponentGetNextPopupInvokeSuspendInlinedFilterClosure2x6x1(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilteredBooleanCollector(collector))
    }
}
