/*
 * Supplies TrackRepository as DefaultTrackRepository; both constructor arguments come from
 * separate get() calls, each typed by its parameter position.
 */
package org.tallemex.repository

import org.tallemex.repository.tracks.DefaultTrackRepository
import org.tallemex.repository.tracks.TrackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x10: Scope.(ParametersHolder) -> TrackRepository = {
    DefaultTrackRepository(get(), get())
}
