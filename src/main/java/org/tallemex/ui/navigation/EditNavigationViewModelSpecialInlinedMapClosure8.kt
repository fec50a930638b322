package org.tallemex.ui.navigation

import androidx.arch.core.util.Function

// true when the string is null
class EditNavigationViewModelSpecialInlinedMapClosure8 : Function<String?, Boolean> {
    override fun apply(input: String?): Boolean {
        return input == null
    }
}
