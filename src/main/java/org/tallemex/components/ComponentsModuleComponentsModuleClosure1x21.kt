package org.tallemex.components

import org.tallemex.api.NoTimeOutWebService
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.offline.OfflineManager
import org.tallemex.components.routing.DefaultFetchRouteComponent
import org.tallemex.components.routing.FetchRouteComponent
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x21 : Function2<Scope, ParametersHolder, FetchRouteComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): FetchRouteComponent {
        return DefaultFetchRouteComponent(
            scope.get<NoTimeOutWebService>(),
            scope.get<OfflineManager>(),
            scope.get<FeatureFlagComponent>(),
            scope.get<SettingsRepository>()
        )
    }
}
