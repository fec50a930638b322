/*
 * Supplies the FormattingComponent as a DefaultFormattingComponent built from a Context and the
 * SettingsRepository.
 */
package org.tallemex.components

import android.content.Context
import org.tallemex.components.format.DefaultFormattingComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x4 : Function2<Scope, ParametersHolder, FormattingComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): FormattingComponent {
        // get<Context>() resolves whatever Context binding the graph holds, unlike
        // androidContext(), which reads the startup Context directly.
        return DefaultFormattingComponent(
            scope.get<Context>(),
            scope.get<SettingsRepository>()
        )
    }

}
