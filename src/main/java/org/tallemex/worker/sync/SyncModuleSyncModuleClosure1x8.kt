/*
 * Provides FavoritesSyncUtil to Koin by building DefaultFavoritesSyncUtil from the database,
 * internal settings and web service.
 */
package org.tallemex.worker.sync

import org.tallemex.api.WebService
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.worker.sync.favorites.DefaultFavoritesSyncUtil
import org.tallemex.worker.sync.favorites.FavoritesSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncModuleSyncModuleClosure1x8 : Function2<Scope, ParametersHolder, FavoritesSyncUtil> {

    /**
     * The order is database, settings, then web service, matching the positional parameters of
     * DefaultFavoritesSyncUtil.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FavoritesSyncUtil = DefaultFavoritesSyncUtil(
        scope.get<AppDatabase>(),
        scope.get<InternalSettingsRepository>(),
        scope.get<WebService>()
    )
}
