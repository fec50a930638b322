package org.tallemex.util.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A MediatorLiveData for boolean values.
 *
 * This class is similar to [MediatorLiveData], but provides a
 * set of operations that are specific to boolean values and thereby easier to use.
 *
 * @param[mode] The logical operation to be performed on the arguments.
 * @param[parameters] The inputs to perform the operation on.
 */
class BooleanMediator(
    private val mode: BooleanMediatorMode,
    vararg parameters: LiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    private val params: List<LiveData<Boolean>> = parameters.toList()

    init {
        params.forEach { addSource(it) { update() } }
    }

    private fun update() {
        val values = params.mapNotNull { it.value }

        // Don't report a value when not all arguments have been reported at least once.
        if (values.size != params.size) {
            return
        }

        val result = when (mode) {
            BooleanMediatorMode.AND -> values.all { it }
        }

        postValue(result)
    }

    sealed class BooleanMediatorMode {
        /** Logical AND. */
        object AND : BooleanMediatorMode()
    }
}
