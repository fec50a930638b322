package org.tallemex.ui.navigation

import androidx.arch.core.util.Function

// true when the list holds more than one stop
class EditNavigationViewModelSpecialInlinedMapClosure6 : Function<List<*>, Boolean> {
    override fun apply(input: List<*>): Boolean {
        return input.size != 1 && input.isNotEmpty()
    }
}
