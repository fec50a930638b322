/*
 * Creates the widget cache from the Android context registered with Koin; it needs no other
 * dependencies.
 */
package org.tallemex.repository

import org.tallemex.repository.widget.WidgetCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x28: Scope.(ParametersHolder) -> WidgetCache = {
    WidgetCache(
        androidContext()
    )
}
