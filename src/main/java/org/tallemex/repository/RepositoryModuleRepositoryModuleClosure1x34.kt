/*
 * Builds the partner products repository around the app database resolved from the scope; no other
 * dependency or runtime parameter is used.
 */
package org.tallemex.repository

import org.tallemex.repository.products.DefaultPartnerProductsRepository
import org.tallemex.repository.products.PartnerProductsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x34: Scope.(ParametersHolder) -> PartnerProductsRepository = {
    DefaultPartnerProductsRepository(
        get<AppDatabase>()
    )
}
