/*
 * Builds a DefaultSettingsSyncUtil for Koin, resolving all six constructor dependencies from the
 * calling scope.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.settings.DefaultSettingsSyncUtil
import org.tallemex.worker.sync.settings.SettingsSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// FormattingComponent, WebService, InternalSettingsRepository, TagRepository,
// StatisticsOrderRepository, TimelineEventsRepository
internal object SettingsSyncUtilFactory : (Scope, ParametersHolder) -> SettingsSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsSyncUtil {
    // Six get() calls line up with six constructor parameters; Kotlin infers each requested type
    // from its slot, so the positions here need not be ordered by hand.
    return DefaultSettingsSyncUtil(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
