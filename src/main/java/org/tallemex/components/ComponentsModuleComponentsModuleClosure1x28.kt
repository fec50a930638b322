/*
 * Provides the SmartTrackingLogger as a SmartTrackingLoggerImpl built from the Android context and
 * the location cache.
 */
package org.tallemex.components

import org.tallemex.components.location.LocationCache
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.components.smarttracking.SmartTrackingLoggerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x28 :
    Function2<Scope, ParametersHolder, SmartTrackingLogger> {
    override fun invoke(scope: Scope, params: ParametersHolder): SmartTrackingLogger {
        // Any component asking the scope for SmartTrackingLogger receives what this produces when
        // it is registered for that type.
        return SmartTrackingLoggerImpl(
            scope.androidContext(),
            scope.get<LocationCache>())
    }
}
