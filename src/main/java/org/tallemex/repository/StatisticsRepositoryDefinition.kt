/*
 * Supplies StatisticsRepository as DefaultStatisticsRepository with a single Koin-resolved
 * dependency; unlike most definitions here, it needs no Android context.
 */
package org.tallemex.repository

import org.tallemex.repository.statistics.DefaultStatisticsRepository
import org.tallemex.repository.statistics.StatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x11: Scope.(ParametersHolder) -> StatisticsRepository = {
    DefaultStatisticsRepository(get())
}
