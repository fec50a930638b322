/*
 * Builds a ViewModelOwner from the fragment's host activity, so the view models it resolves are
 * shared at activity level. requireActivity throws when the fragment is detached, and the casts
 * need the activity to implement both interfaces.
 */
package org.tallemex.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.functions.Function0

class SearchFragmentSpecialInlinedSharedViewModelDefaultClosure(
	private val fragment: Fragment,
) : Function0<ViewModelOwner> {
	override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity() as ViewModelStoreOwner, fragment.requireActivity() as SavedStateRegistryOwner)
}
