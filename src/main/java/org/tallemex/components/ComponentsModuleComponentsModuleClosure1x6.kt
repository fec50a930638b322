/*
 * Supplies a GpsRecorder built from the Koin startup Context; TrackingComponentProvider later
 * pulls this recorder from the scope.
 */
package org.tallemex.components

import org.tallemex.gpsanalysis.GpsRecorder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x6 : Function2<Scope, ParametersHolder, GpsRecorder> {
    override fun invoke(scope: Scope, params: ParametersHolder): GpsRecorder {
        return GpsRecorder(scope.androidContext())
    }

}
