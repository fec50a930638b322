/*
 * Declares the app's component wiring as two Koin modules, which must be loaded into a Koin
 * container before any of these types can be requested. Each registration binds a type to a
 * definition object, and Koin runs that definition only when the type is first looked up, so the
 * order of the lines does not set the order of creation. Registrations marked single are built
 * once per container and then shared by every requester, while factory ones are built again on
 * each lookup.
 */
package org.tallemex.components

import android.hardware.SensorManager
import kotlinx.coroutines.CoroutineScope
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
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built from a separate definition object rather than an inline block, and kept apart from
 * componentsModule, so its registrations resolve only when this module is loaded as well.
 */
val initialComponentsModule: Module = module(moduleDeclaration = ComponentsModuleInitialComponentsModuleClosure)

/**
 * Running this block builds nothing, so a definition may use a type registered further down; a
 * missing type fails only when it is requested.
 */
val componentsModule: Module = module {
    // Factory: the definition runs again on every injection, so the container never holds one
    // scope object to hand to all holders.
    factory<CoroutineScope>(definition = ComponentsModuleComponentsModuleClosure1x1)
    single<AnalyticsComponent>(definition = ComponentsModuleComponentsModuleClosure1x2)
    single<NotificationComponent>(definition = ComponentsModuleComponentsModuleClosure1x3)
    single<FormattingComponent>(definition = ComponentsModuleComponentsModuleClosure1x4)
    factory<StatisticsComponent>(definition = ComponentsModuleComponentsModuleClosure1x5)
    single<GpsRecorder>(definition = ComponentsModuleComponentsModuleClosure1x6)
    factory<CommunityClickActionHelper>(definition = ComponentsModuleComponentsModuleClosure1x7)
    single<RoutingComponent>(definition = ComponentsModuleComponentsModuleClosure1x8)
    single<BcxAuth>(definition = ComponentsModuleComponentsModuleClosure1x9)
    // Single: every component asking for SessionToken receives the same instance, so any state it
    // carries is seen by all of them.
    single<SessionToken>(definition = ComponentsModuleComponentsModuleClosure1x10)
    single<FeatureFlagComponent>(definition = ComponentsModuleComponentsModuleClosure1x11)
    single<DeviceFactory>(definition = ComponentsModuleComponentsModuleClosure1x12)
    single<NetworkHandler>(definition = ComponentsModuleComponentsModuleClosure1x13)
    single<NetworkConnectionMonitor>(definition = ComponentsModuleComponentsModuleClosure1x14)
    // Single, so its definition runs once and the same manager goes to every requester.
    single<SensorManager>(definition = ComponentsModuleComponentsModuleClosure1x15)
    single<PremiumComponent>(definition = ComponentsModuleComponentsModuleClosure1x16)
    single<BillingWrapper>(definition = ComponentsModuleComponentsModuleClosure1x17)
    single<BillingComponent>(definition = ComponentsModuleComponentsModuleClosure1x18)
    // Factory, unlike the MigrationComponent single below, so each request builds a new instance
    // and the container keeps no reference to it between uses.
    factory<LegacyMigrationComponent>(definition = ComponentsModuleComponentsModuleClosure1x19)
    single<MapDownloadManager>(definition = ComponentsModuleComponentsModuleClosure1x20)
    factory<FetchRouteComponent>(definition = ComponentsModuleComponentsModuleClosure1x21)
    factory<SearchComponent>(definition = ComponentsModuleComponentsModuleClosure1x22)
    single<MigrationComponent>(definition = ComponentsModuleComponentsModuleClosure1x23)
    factory<MapDownloadConditions>(definition = ComponentsModuleComponentsModuleClosure1x24)
    factory<PopupComponent>(definition = ComponentsModuleComponentsModuleClosure1x25)
    single<SmartTrackingComponent>(definition = ComponentsModuleComponentsModuleClosure1x26)
    factory<AutoStopComponent>(definition = ComponentsModuleComponentsModuleClosure1x27)
    single<SmartTrackingLogger>(definition = ComponentsModuleComponentsModuleClosure1x28)
    factory<SmartTrackingVibrator>(definition = ComponentsModuleComponentsModuleClosure1x29)
    factory<CommandComponent>(definition = ComponentsModuleComponentsModuleClosure1x30)
    factory<CollisionAlertComponent>(definition = ComponentsModuleComponentsModuleClosure1x31)
    // Both ping types are singles, so all requesters share one PingComponent and one PingWrapper.
    single<PingComponent>(definition = ComponentsModuleComponentsModuleClosure1x32)
    single<PingWrapper>(definition = ComponentsModuleComponentsModuleClosure1x33)
    // Factory, so each lookup gets a new configurator, even though RoutingComponent above is a
    // shared single; the same holds for RouteNamingStrategy below.
    factory<RoutingConfigurator>(definition = ComponentsModuleComponentsModuleClosure1x34)
    factory<RouteNamingStrategy>(definition = ComponentsModuleComponentsModuleClosure1x35)
}
