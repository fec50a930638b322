/*
 * Supplies TagRepository as DefaultTagRepository, whose one constructor argument Koin resolves by
 * type through get(), without any Android context.
 */
package org.tallemex.repository

import org.tallemex.repository.tracks.DefaultTagRepository
import org.tallemex.repository.tracks.TagRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x15: Scope.(ParametersHolder) -> TagRepository = {
    DefaultTagRepository(get())
}
