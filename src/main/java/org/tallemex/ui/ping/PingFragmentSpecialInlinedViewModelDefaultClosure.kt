/*
 * Supplies a ViewModelOwner built from the given component callbacks each time it is called.
 */
package org.tallemex.ui.ping

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class PingFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks
) : () -> ViewModelOwner {
    /**
     * The store-owner cast throws if it fails, while the saved-state owner becomes null.
     */
    override fun invoke() = ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
