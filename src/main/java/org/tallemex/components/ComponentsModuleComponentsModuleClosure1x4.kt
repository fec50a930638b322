package org.tallemex.components

import android.content.Context
import org.tallemex.components.format.DefaultFormattingComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x4 : Function2<Scope, ParametersHolder, FormattingComponent> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FormattingComponent {
        return DefaultFormattingComponent(
            p1.get<Context>(),
            p1.get<SettingsRepository>()
        )
    }

}
