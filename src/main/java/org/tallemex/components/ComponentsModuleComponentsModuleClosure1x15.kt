package org.tallemex.components

import android.content.Context
import android.hardware.SensorManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x15 : Function2<Scope, ParametersHolder, SensorManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): SensorManager {
        return scope.androidContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
}
