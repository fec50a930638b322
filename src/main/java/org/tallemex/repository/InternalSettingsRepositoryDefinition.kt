/*
 * Supplies InternalSettingsRepository as DefaultInternalSettingsRepository, passing the Android
 * context and a second dependency whose type Koin infers from the constructor and resolves with
 * get().
 */
package org.tallemex.repository

import org.tallemex.repository.settings.DefaultInternalSettingsRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x2: Scope.(ParametersHolder) -> InternalSettingsRepository = {
    DefaultInternalSettingsRepository(androidContext(), get())
}
