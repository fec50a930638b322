package org.tallemex.ui.main.viewmodels

import androidx.arch.core.util.Function

class MainViewModelSpecialInlinedMapClosure10 : Function<List<*>, Int> {
    override fun apply(list: List<*>): Int {
        return list.count()
    }
}
