/*
 * Koin definition function that creates a DefaultOfferRepository backed by the AppDatabase
 * resolved from the calling scope, without using injection parameters.
 */
package org.tallemex.repository

import org.tallemex.repository.shop.DefaultOfferRepository
import org.tallemex.repository.shop.OfferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [OfferRepository]
 */
internal object RepositoryModuleRepositoryModuleClosure1x40 : (Scope, ParametersHolder) -> OfferRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): OfferRepository =
        DefaultOfferRepository(scope.get<AppDatabase>())
}
