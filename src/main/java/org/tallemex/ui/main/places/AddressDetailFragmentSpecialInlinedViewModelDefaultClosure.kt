package org.tallemex.ui.main.places

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Provides the view model owner for the given component, using it as saved state registry
 * owner too when it is one.
 */
class AddressDetailFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return callbacks.let {
            return ViewModelOwner.from(it as ViewModelStoreOwner, it as? SavedStateRegistryOwner)
        }
    }
}
