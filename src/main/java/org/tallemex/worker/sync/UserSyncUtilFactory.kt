/*
 * Supplies Koin with a DefaultUserSyncUtil whose four constructor dependencies are all resolved
 * from the scope that invokes this object.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.user.DefaultUserSyncUtil
import org.tallemex.worker.sync.user.UserSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// UserRepository, WebService, Converter, InternalSettingsRepository
internal object UserSyncUtilFactory : (Scope, ParametersHolder) -> UserSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserSyncUtil {
    // Each get() infers its type from the constructor parameter at that position, and every invoke
    // returns a new instance.
    return DefaultUserSyncUtil(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
