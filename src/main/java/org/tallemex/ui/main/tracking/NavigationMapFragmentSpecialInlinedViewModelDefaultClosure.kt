/*
 * Builds the Koin ViewModelOwner for a component each time it is invoked, using the captured
 * callbacks as its ViewModelStoreOwner and, when it also implements SavedStateRegistryOwner, as
 * its saved-state registry.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class NavigationMapFragmentSpecialInlinedViewModelDefaultClosure(private val callbacks: ComponentCallbacks) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // The callbacks must implement ViewModelStoreOwner, or the hard cast throws
        // ClassCastException; without SavedStateRegistryOwner the safe cast passes null.
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner,
        )
    }
}
