/*
 * Reports whether an area detail exists: null maps to false, and anything else to true.
 */
package org.tallemex.ui.main.viewmodels

import androidx.arch.core.util.Function

import org.tallemex.model.AreaDetail

class MainViewModelSpecialInlinedMapClosure2 : Function<AreaDetail?, Boolean> {
    override fun apply(detail: AreaDetail?): Boolean {
        return detail != null
    }
}
