/*
 * Supplies the CommandComponent as a CommandComponentImpl backed by settings and analytics, both
 * resolved from the Koin scope.
 */
package org.tallemex.components

import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.search.CommandComponent
import org.tallemex.components.search.CommandComponentImpl
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x30 : Function2<Scope, ParametersHolder, CommandComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommandComponent {
        // Only these two dependencies are needed, so this builder works without an Android context
        // being registered.
        return CommandComponentImpl(
            scope.get<SettingsRepository>(),
            scope.get<AnalyticsComponent>()
        )
    }
}
