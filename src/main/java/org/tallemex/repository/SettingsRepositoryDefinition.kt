/*
 * Supplies SettingsRepository as DefaultSettingsRepository, which takes only the Android context
 * and so depends on no other Koin binding.
 */
package org.tallemex.repository

import org.tallemex.repository.settings.DefaultSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x1: Scope.(ParametersHolder) -> SettingsRepository = {
    val context = androidContext()

    DefaultSettingsRepository(context)
}
