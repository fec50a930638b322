/*
 * Supplies EventsRepository as DefaultEventsRepository, built from the Android context and a
 * second constructor argument whose type Koin infers and resolves with get().
 */
package org.tallemex.repository

import org.tallemex.repository.events.DefaultEventsRepository
import org.tallemex.repository.events.EventsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x16: Scope.(ParametersHolder) -> EventsRepository = {
    DefaultEventsRepository(androidContext(), get())
}
