/*
 * Builds the SearchComponent as a DefaultSearchComponent wired to the web service, offline
 * manager, feature flags and settings, each looked up from the calling Koin scope.
 */
package org.tallemex.components

import org.tallemex.api.WebService
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.offline.OfflineManager
import org.tallemex.components.search.DefaultSearchComponent
import org.tallemex.components.search.SearchComponent
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x22 : Function2<Scope, ParametersHolder, SearchComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchComponent {
        // Koin fails here if any of the four types has no definition in the scope; none of them is
        // ever passed as null.
        return DefaultSearchComponent(
            scope.get<WebService>(),
            scope.get<OfflineManager>(),
            scope.get<FeatureFlagComponent>(),
            scope.get<SettingsRepository>()
        )
    }
}
