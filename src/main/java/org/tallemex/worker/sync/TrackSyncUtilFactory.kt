/*
 * Creates a DefaultTrackSyncUtil for Koin, passing the Android context first and resolving the
 * other six dependencies from the scope.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.track.DefaultTrackSyncUtil
import org.tallemex.worker.sync.track.TrackSyncUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// AppDatabase, WebService, both track converters, SettingsRepository, InternalSettingsRepository
internal object TrackSyncUtilFactory : (Scope, ParametersHolder) -> TrackSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TrackSyncUtil {
    // The context must already be registered with Koin for androidContext() to succeed; the
    // following get() calls take their types from the constructor parameters they fill.
    return DefaultTrackSyncUtil(
      scope.androidContext(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
