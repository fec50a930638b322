/*
 * Creates DefaultCommunityEventDetailsRepository from the Android context plus one dependency that
 * Koin resolves by the constructor's parameter type via get(); a missing binding makes resolution
 * fail here.
 */
package org.tallemex.repository

import org.tallemex.repository.events.timeline.eventdetails.CommunityEventDetailsRepository
import org.tallemex.repository.events.timeline.eventdetails.DefaultCommunityEventDetailsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x18: Scope.(ParametersHolder) -> CommunityEventDetailsRepository = {
    DefaultCommunityEventDetailsRepository(androidContext(), get())
}
