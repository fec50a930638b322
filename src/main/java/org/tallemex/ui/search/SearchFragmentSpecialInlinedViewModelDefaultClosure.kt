/*
 * Builds Koin's ViewModelOwner from a component, using its ViewModel store and its saved-state
 * registry when it has one.
 */
package org.tallemex.ui.search

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.functions.Function0

class SearchFragmentSpecialInlinedViewModelDefaultClosure(
	private val callbacks: ComponentCallbacks,
) : Function0<ViewModelOwner> {
	/**
	 * The component must implement ViewModelStoreOwner or the hard cast throws; without
	 * SavedStateRegistryOwner, the safe cast passes null.
	 */
	override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
