/*
 * Koin definition function that produces the BikeSharingRepository as a BikeSharingRepositoryImpl
 * built over the AppDatabase and the LayersRepository, both looked up in the calling scope.
 */
package org.tallemex.repository

import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.bikesharing.BikeSharingRepositoryImpl
import org.tallemex.repository.layers.LayersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [BikeSharingRepository]
 */
internal object RepositoryModuleRepositoryModuleClosure1x37 : (Scope, ParametersHolder) -> BikeSharingRepository {
    /**
     * Passed parameters are not used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BikeSharingRepository =
        BikeSharingRepositoryImpl(scope.get<AppDatabase>(), scope.get<LayersRepository>())
}
