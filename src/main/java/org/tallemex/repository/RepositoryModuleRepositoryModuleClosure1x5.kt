/*
 * Koin definition function that builds a DefaultBrandingRepository from the Context resolved by
 * type in the calling scope.
 */
package org.tallemex.repository

import android.content.Context
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.branding.DefaultBrandingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [BrandingRepository]
 */
internal object RepositoryModuleRepositoryModuleClosure1x5 : (Scope, ParametersHolder) -> BrandingRepository {
    /**
     * Only the Context is needed, and passed parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BrandingRepository =
        DefaultBrandingRepository(scope.get<Context>())
}
