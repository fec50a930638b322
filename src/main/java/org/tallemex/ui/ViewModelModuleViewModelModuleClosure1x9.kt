package org.tallemex.ui

import org.tallemex.api.NoTimeOutWebService
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.statistics.StatisticsComponent
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.heatmap.HeatmapRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.ui.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x9 : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel {
        return ProfileViewModel(
            scope.get<BcxAuth>(),
            scope.get<TrackRepository>(),
            scope.get<StatisticsOrderRepository>(),
            scope.get<FavoritesRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<NoTimeOutWebService>(),
            scope.get<HeatmapRepository>(),
            scope.get<StatisticsComponent>(),
            scope.get<BrandingRepository>(),
        )
    }
}
