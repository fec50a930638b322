/*
 * Koin definition function that creates a DefaultUserAgentProvider from the Android Context
 * resolved in the calling scope.
 */
package org.tallemex.repository

import android.content.Context
import org.tallemex.util.DefaultUserAgentProvider
import org.tallemex.util.UserAgentProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [UserAgentProvider]
 */
internal object RepositoryModuleRepositoryModuleClosure1x38 : (Scope, ParametersHolder) -> UserAgentProvider {
    /**
     * The Context is resolved by type, so this call throws if no Context is bound.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserAgentProvider =
        DefaultUserAgentProvider(context = scope.get<Context>())
}
