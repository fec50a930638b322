/*
 * Creates a DefaultMapStyleSync for Koin, filling all three constructor arguments from the calling
 * scope.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.map.DefaultMapStyleSync
import org.tallemex.worker.sync.map.MapStyleSync
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// WebService, AppDatabase, InternalSettingsRepository
internal object MapStyleSyncFactory : (Scope, ParametersHolder) -> MapStyleSync {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MapStyleSync {
    // Resolution fails at this call if the scope cannot provide any parameter's type, because each
    // get() is typed by that parameter.
    return DefaultMapStyleSync(
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
