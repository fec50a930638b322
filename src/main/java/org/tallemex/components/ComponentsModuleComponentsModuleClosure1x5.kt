/*
 * Supplies the StatisticsComponent as a MockStatisticsComponent, wired to three repositories plus
 * FormattingComponent, a Context and the SettingsRepository.
 */
package org.tallemex.components

import android.content.Context
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.statistics.MockStatisticsComponent
import org.tallemex.components.statistics.StatisticsComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.statistics.StatisticsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x5 : Function2<Scope, ParametersHolder, StatisticsComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticsComponent {
        // Arguments are positional and match the MockStatisticsComponent constructor, so keep
        // their order; the FormattingComponent comes from the scope, so its definition is resolved
        // during this call and its instance is passed in.
        return MockStatisticsComponent(
            scope.get<StatisticsRepository>(),
            scope.get<TrackRepository>(),
            scope.get<StatisticsOrderRepository>(),
            scope.get<FormattingComponent>(),
            scope.get<Context>(),
            scope.get<SettingsRepository>()
        )
    }

}
