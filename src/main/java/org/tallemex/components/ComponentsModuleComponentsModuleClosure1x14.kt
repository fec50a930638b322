package org.tallemex.components

import org.tallemex.util.NetworkConnectionMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x14 : Function2<Scope, ParametersHolder, NetworkConnectionMonitor> {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkConnectionMonitor {
        return NetworkConnectionMonitor(scope.androidContext())
    }
}
