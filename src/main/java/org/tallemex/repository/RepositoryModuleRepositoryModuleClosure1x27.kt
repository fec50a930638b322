/*
 * Builds the heatmap repository around the app database resolved from the current Koin scope,
 * taking no runtime parameters.
 */
package org.tallemex.repository

import org.tallemex.repository.heatmap.DefaultHeatmapRepository
import org.tallemex.repository.heatmap.HeatmapRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x27: Scope.(ParametersHolder) -> HeatmapRepository = {
    DefaultHeatmapRepository(
        get<AppDatabase>()
    )
}
