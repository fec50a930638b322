/*
 * Builds the favorites repository from the Android context and the app database, both supplied by
 * the enclosing Koin scope, without runtime parameters.
 */
package org.tallemex.repository

import org.tallemex.repository.favorites.DefaultFavoritesRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x31: Scope.(ParametersHolder) -> FavoritesRepository = {
    DefaultFavoritesRepository(
        androidContext(),
        get<AppDatabase>()
    )
}
