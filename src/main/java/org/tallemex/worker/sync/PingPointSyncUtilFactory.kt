/*
 * Gives Koin a DefaultPingPointSyncUtil built from three dependencies looked up in the scope it is
 * invoked with.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.ping.DefaultPingPointSyncUtil
import org.tallemex.worker.sync.ping.PingPointSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// WebService, InternalSettingsRepository, AppDatabase
internal object PingPointSyncUtilFactory : (Scope, ParametersHolder) -> PingPointSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PingPointSyncUtil {
    // Each get() is typed by the constructor parameter it fills, so a missing definition for any
    // of them fails here.
    return DefaultPingPointSyncUtil(
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
