package org.tallemex.components

import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.shop.wrapper.BillingWrapper
import org.tallemex.components.shop.wrapper.BillingWrapperImpl
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x17 : Function2<Scope, ParametersHolder, BillingWrapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): BillingWrapper {
        return BillingWrapperImpl(
            scope.androidApplication(),
            scope.get<AnalyticsComponent>(),
            scope.get<SettingsRepository>()
        )
    }
}
