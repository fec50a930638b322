/*
 * Wraps a lazy back stack entry as a Koin ViewModelOwner factory; the entry resolves only when
 * invoked.
 */
package org.tallemex.ui.main.fragments

import androidx.navigation.NavBackStackEntry
import org.koin.androidx.viewmodel.ViewModelOwner

class NavGraphViewModelOwner(private val backStackEntry: Lazy<NavBackStackEntry>) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(backStackEntry.value.viewModelStore)
    }
}
