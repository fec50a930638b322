package org.tallemex.components

import android.content.Context
import android.hardware.SensorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.tallemex.api.SessionToken
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.auth.DeviceFactory
import org.tallemex.components.collision.CollisionAlertComponent
import org.tallemex.components.community.CommunityClickActionHelper
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.migration.MigrationComponent
import org.tallemex.components.migration.legacy.LegacyMigrationComponent
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.components.offline.MapDownloadConditions
import org.tallemex.components.offline.MapDownloadManager
import org.tallemex.components.ping.PingWrapper
import org.tallemex.components.popup.PopupComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.FetchRouteComponent
import org.tallemex.components.routing.RouteNamingStrategy
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.routing.RoutingConfigurator
import org.tallemex.components.search.CommandComponent
import org.tallemex.components.search.SearchComponent
import org.tallemex.components.shop.BillingComponent
import org.tallemex.components.shop.wrapper.BillingWrapper
import org.tallemex.components.smarttracking.AutoStopComponent
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.components.smarttracking.SmartTrackingVibrator
import org.tallemex.components.statistics.StatisticsComponent
import org.tallemex.gpsanalysis.GpsRecorder
import org.tallemex.ping.PingComponent
import org.tallemex.util.NetworkConnectionMonitor
import org.tallemex.util.NetworkHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val componentsModule = module {
    factory { CoroutineScope(Dispatchers.Default) }
    single { AnalyticsComponent() }
    single { NotificationComponent() }
    single { FormattingComponent() }
    factory { StatisticsComponent() }
    single { GpsRecorder() }
    factory { CommunityClickActionHelper() }
    single { RoutingComponent() }
    single { BcxAuth() }
    single { SessionToken() }
    single { FeatureFlagComponent() }
    single { DeviceFactory() }
    single { NetworkHandler() }
    single { NetworkConnectionMonitor() }
    single { androidContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    single { PremiumComponent() }
    single { BillingWrapper() }
    single { BillingComponent() }
    factory { LegacyMigrationComponent() }
    single { MapDownloadManager() }
    factory { FetchRouteComponent() }
    factory { SearchComponent() }
    single { MigrationComponent() }
    factory { MapDownloadConditions() }
    factory { PopupComponent() }
    single { SmartTrackingComponent() }
    factory { AutoStopComponent() }
    single { SmartTrackingLogger() }
    factory { SmartTrackingVibrator() }
    factory { CommandComponent() }
    factory { CollisionAlertComponent() }
    single { PingComponent() }
    single { PingWrapper() }
    factory { RoutingConfigurator() }
    factory { RouteNamingStrategy() }
}
