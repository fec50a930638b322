/*
 * Builds a Koin ViewModelOwner from the given component each time it is invoked.
 */
package org.tallemex.ui.track

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class TrackActivitySpecialInlinedViewModelDefaultClosure(
        private val callbacks: ComponentCallbacks
) : () -> ViewModelOwner {
    /**
     * The hard cast throws unless the component is a ViewModelStoreOwner. The saved-state owner is
     * optional and is passed as null when missing.
     */
    override fun invoke(): ViewModelOwner =
            ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
