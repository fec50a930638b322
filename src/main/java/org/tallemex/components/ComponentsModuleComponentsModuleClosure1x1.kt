package org.tallemex.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x1 : Function2<Scope, ParametersHolder, CoroutineScope> {
    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineScope {
        return CoroutineScope(Dispatchers.Default)
    }
}
