package org.tallemex.ui.navigation

import androidx.arch.core.util.Function
import org.tallemex.model.CalculatedRoute

// true when the list holds more than one stop
class EditNavigationViewModelSpecialInlinedMapClosure6 : Function<List<CalculatedRoute>, Boolean> {
    override fun apply(input: List<CalculatedRoute>): Boolean {
        return input.size != 1 && input.isNotEmpty()
    }
}
