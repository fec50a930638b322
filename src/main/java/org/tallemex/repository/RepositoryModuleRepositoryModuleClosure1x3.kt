/*
 * Supplies OnboardingItemRepository with its static implementation, built from the Android context
 * and the settings repository resolved from the scope.
 */
package org.tallemex.repository

import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x3: Scope.(ParametersHolder) -> OnboardingItemRepository = {
    StaticOnboardingItemRepository(
        androidContext(),
        get<SettingsRepository>()
    )
}
