/*
 * Supplies StatisticsOrderRepository as DefaultStatisticsOrderRepository, built from the Android
 * context and one further dependency that Koin resolves by the constructor's parameter type.
 */
package org.tallemex.repository

import org.tallemex.repository.statistics.DefaultStatisticsOrderRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x20: Scope.(ParametersHolder) -> StatisticsOrderRepository = {
    DefaultStatisticsOrderRepository(androidContext(), get())
}
