package org.tallemex.ui.navigation

import androidx.arch.core.util.Function

// maps true to 1.0 and false to 0.0
class EditNavigationViewModelSpecialInlinedMapClosure10 : Function<Boolean?, Float> {
    override fun apply(input: Boolean?): Float {
        return if (input!!) 1.0f else 0.0f
    }
}
