/*
 * Koin definition function that builds a DefaultTrackingRepository from the AppDatabase and the
 * FeatureFlagComponent resolved in the calling scope.
 */
package org.tallemex.repository

import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.repository.tracking.DefaultTrackingRepository
import org.tallemex.repository.tracking.TrackingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [TrackingRepository]
 */
internal object RepositoryModuleRepositoryModuleClosure1x7 : (Scope, ParametersHolder) -> TrackingRepository {
  /**
   * Parameters are unused, and a missing binding for either dependency makes the call throw.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): TrackingRepository =
    DefaultTrackingRepository(scope.get<AppDatabase>(), scope.get<FeatureFlagComponent>())
}
