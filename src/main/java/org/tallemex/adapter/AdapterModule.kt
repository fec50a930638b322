/*
 * Registers the app's list adapters with Koin so screens can obtain them by type. Each is a
 * factory, so every lookup builds a fresh instance. Adapters that need formatting, feature flags,
 * analytics or click handling pull those from definitions in other Koin modules.
 */
package org.tallemex.adapter

import org.tallemex.adapter.navigation.EditDestinationAdapter
import org.tallemex.adapter.profile.ArchivedEventsAdapter
import org.tallemex.adapter.profile.ProfileAdapter
import org.tallemex.adapter.profile.StatisticsAdapter
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.community.CommunityClickActionHelper
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.ui.community.CommunityAdapter
import org.tallemex.ui.favorites.tours.FavoriteToursAdapter
import org.tallemex.ui.favorites.tracks.FavoriteTracksAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Must be loaded together with the modules that define the injected components, or each get() call
 * fails when that adapter is resolved.
 */
val adapterModule = module {
    factory { TrackListAdapter(get<FormattingComponent>(), get<FeatureFlagComponent>()) }
    factory { StatisticsAdapter() }
    factory { ProfileAdapter() }
    factory { ArchivedEventsAdapter() }
    // androidContext() works only if Koin was started with an Android context; otherwise resolving
    // this adapter or EditDestinationAdapter throws.
    factory { CommunityAdapter(androidContext(), get<CommunityClickActionHelper>(), get<AnalyticsComponent>()) }
    factory { EditDestinationAdapter(androidContext()) }
    factory { SearchResultListAdapter(get<FormattingComponent>()) }
    factory { FavoriteToursAdapter(get<FormattingComponent>()) }
    factory { FavoriteTracksAdapter(get<FormattingComponent>()) }
}
