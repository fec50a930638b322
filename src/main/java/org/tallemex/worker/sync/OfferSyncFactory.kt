/*
 * Produces a DefaultOfferSync for Koin, passing the application's Android context first and
 * resolving the remaining dependencies from the scope.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.offer.DefaultOfferSync
import org.tallemex.worker.sync.offer.OfferSync
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// WebService, InternalSettingsRepository, AppDatabase
internal object OfferSyncFactory : (Scope, ParametersHolder) -> OfferSync {
  override fun invoke(scope: Scope, parameters: ParametersHolder): OfferSync {
    // The context comes from androidContext() rather than get(), so Koin must have been given an
    // Android context before this runs.
    return DefaultOfferSync(
      scope.androidContext(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
