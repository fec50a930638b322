/*
 * Supplies TimelineEventsRepository as DefaultTimelineEventsRepository from the Android context
 * and one more dependency, which Koin resolves through get() by the constructor's parameter type.
 */
package org.tallemex.repository

import org.tallemex.repository.events.timeline.DefaultTimelineEventsRepository
import org.tallemex.repository.events.timeline.TimelineEventsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x17: Scope.(ParametersHolder) -> TimelineEventsRepository = {
    DefaultTimelineEventsRepository(androidContext(), get())
}
