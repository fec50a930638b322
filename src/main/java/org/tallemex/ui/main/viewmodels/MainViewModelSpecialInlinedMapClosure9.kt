package org.tallemex.ui.main.viewmodels

import androidx.arch.core.util.Function

import timber.log.Timber

class MainViewModelSpecialInlinedMapClosure9 : Function<Any, Boolean> {
    override fun apply(list: Any?): Boolean {
        list as List<*>
        Timber.d("Tours: ${list.size}")
        return list.isNotEmpty()
    }
}
