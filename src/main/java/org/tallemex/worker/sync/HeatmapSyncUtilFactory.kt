/*
 * Supplies Koin with a DefaultHeatmapSyncUtil, resolving every constructor dependency from the
 * scope that invokes this function-typed object.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.heatmap.DefaultHeatmapSyncUtil
import org.tallemex.worker.sync.heatmap.HeatmapSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Context, AppDatabase, WebService, SessionToken, SettingsRepository
internal object HeatmapSyncUtilFactory : (Scope, ParametersHolder) -> HeatmapSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HeatmapSyncUtil {
    // A new instance is created on every invoke; each get() infers its requested type from the
    // matching constructor parameter, so adding a parameter needs one more get().
    return DefaultHeatmapSyncUtil(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
