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
    override fun invoke(p1: Scope, p2: ParametersHolder): StatisticsComponent {
        return MockStatisticsComponent(
            p1.get<StatisticsRepository>(),
            p1.get<TrackRepository>(),
            p1.get<StatisticsOrderRepository>(),
            p1.get<FormattingComponent>(),
            p1.get<Context>(),
            p1.get<SettingsRepository>()
        )
    }

}
