/*
 * Builds a PopupHostViewModel for Koin from two scope lookups.
 */
package org.tallemex.ui

import org.tallemex.components.popup.PopupComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.tracking.PopupHostViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x35 : (Scope, ParametersHolder) -> PopupHostViewModel {
    /**
     * Both the PopupComponent and the SettingsRepository come from the scope by class. The
     * parameters holder is ignored.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): PopupHostViewModel = PopupHostViewModel(
        popupComponent = scope.get(PopupComponent::class),
        settings = scope.get(SettingsRepository::class)
    )
}
