/*
 * Supplies a Koin ViewModelOwner backed by a navigation back-stack entry's ViewModelStore, reading
 * the lazy entry only when invoked.
 */
package org.tallemex.ui.main.fragments

import androidx.navigation.NavBackStackEntry
import org.koin.androidx.viewmodel.ViewModelOwner

class KoinNavGraphViewModelOwner(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = with(backStackEntryDelegate.value) {
        ViewModelOwner(viewModelStore)
    }
}
