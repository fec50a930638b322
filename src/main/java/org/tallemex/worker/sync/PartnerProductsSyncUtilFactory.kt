/*
 * Koin definition that assembles a DefaultPartnerProductsSyncUtil from three scope-resolved
 * dependencies.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.products.DefaultPartnerProductsSyncUtil
import org.tallemex.worker.sync.products.PartnerProductsSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// AppDatabase, WebService, InternalSettingsRepository
internal object PartnerProductsSyncUtilFactory : (Scope, ParametersHolder) -> PartnerProductsSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PartnerProductsSyncUtil {
    // Argument count must match the constructor: each get() takes its type from the parameter it
    // fills, so a changed signature means adding or removing a get() here.
    return DefaultPartnerProductsSyncUtil(
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
