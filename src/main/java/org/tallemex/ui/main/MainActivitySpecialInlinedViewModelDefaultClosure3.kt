/*
 * Turns the held component into a Koin ViewModelOwner when invoked.
 */
package org.tallemex.ui.main

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class MainActivitySpecialInlinedViewModelDefaultClosure3(
    private val callbacks: ComponentCallbacks
) : () -> ViewModelOwner {
    /**
     * The cast to ViewModelStoreOwner fails with ClassCastException if unsupported, while the
     * SavedStateRegistryOwner cast simply gives null.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as ViewModelStoreOwner,
        callbacks as? SavedStateRegistryOwner
    )
}
