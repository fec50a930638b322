/*
 * Koin definition function that creates a DefaultUserRepository backed by the AppDatabase resolved
 * from the calling scope, ignoring injection parameters.
 */
package org.tallemex.repository

import org.tallemex.repository.user.DefaultUserRepository
import org.tallemex.repository.user.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [UserRepository]
 */
internal object RepositoryModuleRepositoryModuleClosure1x9 : (Scope, ParametersHolder) -> UserRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepository =
        DefaultUserRepository(scope.get<AppDatabase>())
}
