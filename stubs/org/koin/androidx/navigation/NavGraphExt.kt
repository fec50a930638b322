// Stand-in for org.koin.androidx.navigation of koin-androidx-navigation (no version that fits koin-android 3.1.5 is
// served): view models scoped to a navigation graph's back stack entry, written over koin-android 3.1.5.
package org.koin.androidx.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoinScope as componentKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** The Koin scope of the fragment (the root scope unless the fragment has its own). */
fun Fragment.getKoinScope(): Scope = componentKoinScope()

/** A view model shared by the destinations of the navigation graph [navGraphId] (kept in its back stack entry). */
inline fun <reified VM : ViewModel> Fragment.koinNavGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<VM> {
    val backStackEntry = lazy { findNavController().getBackStackEntry(navGraphId) }
    return lazy(LazyThreadSafetyMode.NONE) {
        getKoinScope().getViewModel(
            qualifier = qualifier,
            owner = { ViewModelOwner.from(backStackEntry.value, backStackEntry.value) },
            clazz = VM::class,
            parameters = parameters,
        )
    }
}
