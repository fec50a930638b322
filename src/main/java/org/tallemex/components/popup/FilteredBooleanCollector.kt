/*
 * Forwards each emitted value only when it is true; a value that is not a Boolean throws at the
 * cast.
 */
package org.tallemex.components.popup

import kotlinx.coroutines.flow.FlowCollector

class FilteredBooleanCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val bValue = value as Boolean
        if (bValue) {
            collector.emit(value)
        }
    }
}
