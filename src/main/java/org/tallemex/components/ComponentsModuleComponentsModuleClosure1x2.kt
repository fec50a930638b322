package org.tallemex.components

import org.tallemex.components.analytics.AnalyticsComponent
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x2 : Function2<Scope, ParametersHolder, AnalyticsComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsComponent {
        return AnalyticsComponent(scope.androidContext())
    }
}
