/*
 * Wires a DefaultPingCategoriesSyncUtil for Koin by resolving each of its three constructor
 * dependencies from the invoking scope.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.ping.DefaultPingCategoriesSyncUtil
import org.tallemex.worker.sync.ping.PingCategoriesSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// WebService, InternalSettingsRepository, AppDatabase
internal object PingCategoriesSyncUtilFactory : (Scope, ParametersHolder) -> PingCategoriesSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PingCategoriesSyncUtil {
    // Every call returns a fresh instance; any sharing depends on how the module registers this
    // factory.
    return DefaultPingCategoriesSyncUtil(
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
