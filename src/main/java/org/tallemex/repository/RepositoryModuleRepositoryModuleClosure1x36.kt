/*
 * Koin definition function that builds a TermsAcceptedProvider by resolving the SettingsRepository
 * from the given scope and passing it to TermsAcceptedProviderImpl.
 */
package org.tallemex.repository

import org.tallemex.api.TermsAcceptedProvider
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.settings.TermsAcceptedProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [TermsAcceptedProvider]
 */
internal object RepositoryModuleRepositoryModuleClosure1x36 : (Scope, ParametersHolder) -> TermsAcceptedProvider {
    /**
     * Injection parameters are ignored, and resolution throws if no SettingsRepository is bound.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TermsAcceptedProvider =
        TermsAcceptedProviderImpl(scope.get<SettingsRepository>())
}
