/*
 * Builds a DefaultFullSyncUtil for Koin; the object is itself a function of a scope and
 * parameters, so a module can use it directly as a definition.
 */
package org.tallemex.worker.sync

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// WebService, InternalSettingsRepository, TrackRepository, DeviceFactory,
// SettingsRepository, HeatmapSyncUtil, SettingsSyncUtil
internal object FullSyncUtilFactory : (Scope, ParametersHolder) -> FullSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FullSyncUtil {
    // Each get() resolves the type declared by the constructor parameter at its position, and
    // androidContext() fails unless Koin was started with an Android context.
    return DefaultFullSyncUtil(
      scope.androidContext(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
