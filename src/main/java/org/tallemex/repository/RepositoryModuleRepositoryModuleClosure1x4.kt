/*
 * Koin definition function that builds a DefaultReviewRepository from the AppDatabase, the Android
 * application context and the SettingsRepository, all obtained from the calling scope.
 */
package org.tallemex.repository

import org.tallemex.repository.review.DefaultReviewRepository
import org.tallemex.repository.review.ReviewRepository
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [ReviewRepository]
 */
internal object RepositoryModuleRepositoryModuleClosure1x4 : (Scope, ParametersHolder) -> ReviewRepository {
    /**
     * androidContext() throws if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReviewRepository =
        DefaultReviewRepository(scope.get<AppDatabase>(), scope.androidContext(), scope.get<SettingsRepository>())
}
