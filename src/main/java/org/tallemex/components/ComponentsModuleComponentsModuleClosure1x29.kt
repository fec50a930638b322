/*
 * Creates a SmartTrackingVibrator from the Android context alone.
 */
package org.tallemex.components

import org.tallemex.components.smarttracking.SmartTrackingVibrator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x29 :
    Function2<Scope, ParametersHolder, SmartTrackingVibrator> {
    override fun invoke(scope: Scope, params: ParametersHolder): SmartTrackingVibrator {
        // androidContext() throws if Koin was started without an Android context.
        return SmartTrackingVibrator(
            scope.androidContext()
        )
    }
}
