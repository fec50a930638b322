/*
 * Produces the PopupComponent as a DefaultPopupComponent that combines the Android context with
 * settings, cached location, the web service, free areas and shop data.
 */
package org.tallemex.components

import org.tallemex.api.WebService
import org.tallemex.components.location.LocationCache
import org.tallemex.components.popup.DefaultPopupComponent
import org.tallemex.components.popup.PopupComponent
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.shop.ShopRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x25 : Function2<Scope, ParametersHolder, PopupComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): PopupComponent {
        // Each of the five get calls must find a registered definition, and the context needs Koin
        // started with one, or building the popup component fails.
        return DefaultPopupComponent(
            scope.androidContext(),
            scope.get<SettingsRepository>(),
            scope.get<LocationCache>(),
            scope.get<WebService>(),
            scope.get<FreeAreaRepository>(),
            scope.get<ShopRepository>()
        )
    }
}
