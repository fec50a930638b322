/*
 * Koin definition that creates a DefaultSubscriptionSyncUtil, with every one of its five
 * dependencies taken from the invoking scope.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.subscriptions.DefaultSubscriptionSyncUtil
import org.tallemex.worker.sync.subscriptions.SubscriptionSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// WebService, PremiumComponent, InternalSettingsRepository, BillingComponent, BrandingRepository
internal object SubscriptionSyncUtilFactory : (Scope, ParametersHolder) -> SubscriptionSyncUtil {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionSyncUtil {
    // Each invoke builds a new instance; if any of the five parameter types has no definition in
    // this scope, Koin fails at that get().
    return DefaultSubscriptionSyncUtil(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
