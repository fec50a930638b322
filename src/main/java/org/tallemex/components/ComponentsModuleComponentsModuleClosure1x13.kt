package org.tallemex.components

import org.tallemex.util.NetworkHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x13 : Function2<Scope, ParametersHolder, NetworkHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkHandler {
        return NetworkHandler(scope.androidContext())
    }
}
