/*
 * Decides which data sets need syncing by comparing the server's per-entity version strings with
 * the versions held in internal settings, and starts the matching sync worker for each one that
 * differs. startFullSync first reports the device to the server through
 * updateDeviceAndGetVersionsFromRemote. If that yields no SyncStatus, nothing is scheduled and
 * false is returned. Each entity is then checked on its own with needsUpdate, and some checks also
 * look at local state: tracks that qualify for upload, a heatmap file that is missing or out of
 * date, or settings changed on the device. The small schedule helpers only pass the application
 * context to each worker's startWork.
 */
package org.tallemex.worker.sync

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.api.model.session.SyncStatus
import org.tallemex.components.auth.DeviceFactory
import org.tallemex.components.auth.getHash
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.worker.sync.areas.AreaSyncWorker
import org.tallemex.worker.sync.event.EventSyncWorker
import org.tallemex.worker.sync.event.timeline.TimelineSyncWorker
import org.tallemex.worker.sync.favorites.FavoritesSyncWorker
import org.tallemex.worker.sync.heatmap.HeatmapSyncUtil
import org.tallemex.worker.sync.heatmap.HeatmapSyncWorker
import org.tallemex.worker.sync.layers.LayersSyncWorker
import org.tallemex.worker.sync.map.MapStyleSyncWorker
import org.tallemex.worker.sync.offer.OfferSyncWorker
import org.tallemex.worker.sync.ping.PingCategoriesSyncWorker
import org.tallemex.worker.sync.ping.PingPointSyncWorker
import org.tallemex.worker.sync.products.PartnerProductsSyncWorker
import org.tallemex.worker.sync.routes.CustomRouteSyncWorker
import org.tallemex.worker.sync.settings.SettingsSyncUtil
import org.tallemex.worker.sync.settings.SettingsSyncWorker
import org.tallemex.worker.sync.subscriptions.SubscriptionSyncWorker
import org.tallemex.worker.sync.track.TrackSyncWorker
import org.tallemex.worker.sync.user.UserSyncWorker

import timber.log.Timber

/**
 * Holds no mutable state of its own, because the stored versions live in internalSettings and
 * settings, so every call to startFullSync checks from scratch.
 */
class DefaultFullSyncUtil(
    private val applicationContext: Context,
    private val webService: WebService,
    private val internalSettings: InternalSettingsRepository,
    private val trackRepository: TrackRepository,
    private val deviceFactory: DeviceFactory,
    private val settings: SettingsRepository,
    private val heatmapSyncUtil: HeatmapSyncUtil,
    private val settingsSyncUtil: SettingsSyncUtil
) : FullSyncUtil {

    /**
     * 1. Get sync versions from remote endpoint
     * 2. Compare with sync versions in local database
     * 3. If remote version differs from local version, schedule a worker to download that entity
     */
    override suspend fun startFullSync(): Boolean {
        // The remote call below uses a blocking execute(), so the whole body runs on the IO
        // dispatcher rather than on the caller's thread.
        return withContext(Dispatchers.IO) {
            // Sync is not possible without server communication, so we need to block here until
            // we get information from the server.
            val currentVersions: SyncStatus = updateDeviceAndGetVersionsFromRemote() ?: return@withContext false
            // Track sync starts when the server's tracks version differs from the stored one or
            // when at least one local track qualifies for upload; for example, remote "7" against
            // stored "7" with no qualifying tracks skips it.
            if (currentVersions.tracks_version.needsUpdate(internalSettings.trackVersion) ||
                hasEligibleSyncTracks()
            ) {
                // Either the remote track version has changed, or the local track list has entries which can be synced
                Timber.d(
                    "Scheduling track sync. Version ${currentVersions.tracks_version} is available (was ${internalSettings.trackVersion})."
                )
                scheduleTrackSync()
            } else if (!hasHeatmap()) {
                scheduleHeatmapSync()
            }
            if (currentVersions.custom_routes_version.needsUpdate(internalSettings.customRoutesVersion) ||
                hasEligibleSyncCustomRoutes()
            ) {
                Timber.d(
                    "Scheduling custom route sync. Version ${currentVersions.custom_routes_version} is available (was ${internalSettings.customRoutesVersion})."
                )
                scheduleCustomRoutesSync()
            }
            // From here on each entity is compared independently, so a true result starts that
            // worker whether or not any earlier worker was started.
            if (currentVersions.user_version.needsUpdate(internalSettings.userVersion)) {
                Timber.d(
                    "Scheduling user sync. Version ${currentVersions.user_version} is available (was ${internalSettings.userVersion})."
                )
                scheduleUserSync()
            }
            if (currentVersions.timeline_version.needsUpdate(internalSettings.timelineVersion)) {
                Timber.d(
                    "Scheduling timeline sync. Version ${currentVersions.timeline_version} is available (was ${internalSettings.timelineVersion})."
                )
                scheduleTimelineSync()
            }
            if (currentVersions.joined_events_version.needsUpdate(internalSettings.eventsVersion)) {
                Timber.d(
                    "Scheduling event sync. Version ${currentVersions.joined_events_version} is available (was ${internalSettings.eventsVersion})."
                )
                scheduleEventSync()
            }
            if (currentVersions.layers_version.needsUpdate(internalSettings.layersVersion)) {
                Timber.d(
                    "Scheduling layers sync. Version ${currentVersions.layers_version} is available (was ${internalSettings.layersVersion})."
                )
                scheduleLayerSync()
            }
            if (currentVersions.subscriptions_version.needsUpdate(internalSettings.subscriptionVersion)) {
                Timber.d(
                    "Scheduling subscription sync. Version ${currentVersions.subscriptions_version} is available (was ${internalSettings.subscriptionVersion})."
                )
                scheduleSubscriptionSync()
            }
            if (currentVersions.free_areas_version.needsUpdate(internalSettings.freeAreasVersion)) {
                Timber.d(
                    "Scheduling area sync. Version ${currentVersions.free_areas_version} is available (was ${internalSettings.freeAreasVersion})."
                )
                scheduleFreeAreasSync()
            }
            if (currentVersions.favorites_version.needsUpdate(internalSettings.favoritesVersion)) {
                Timber.d(
                    "Scheduling favorites sync. Version ${currentVersions.favorites_version} is available (was ${internalSettings.favoritesVersion})."
                )
                scheduleFavoritesSync()
            }
            if (currentVersions.market_products_version.needsUpdate(internalSettings.partnerProductsVersion)) {
                Timber.d(
                    "Scheduling products sync. Version ${currentVersions.market_products_version} is available (was ${internalSettings.partnerProductsVersion})."
                )
                schedulePartnerProductsSync()
            }
            // Either a changed server version or a local settings change is enough to start the
            // settings worker, so an edit made on the device alone triggers it even when the
            // server version is unchanged.
            if (currentVersions.settings_version.needsUpdate(internalSettings.settingsVersion) ||
                settingsSyncUtil.didChangeSettingsLocally()
            ) {
                Timber.d(
                    "Detected a change in the device settings."
                )
                scheduleSettingsSync()
            }
            if (currentVersions.ping_categories_version.needsUpdate(internalSettings.pingCategoriesVersion)) {
                Timber.d(
                    "Scheduling ping categories sync. Version ${currentVersions.ping_categories_version} is available (was ${internalSettings.pingCategoriesVersion}"
                )
                schedulePingCategoriesSync()
            }
            if (currentVersions.ping_points_version.needsUpdate(internalSettings.pingPointVersion)) {
                Timber.d(
                    "Scheduling ping points sync. Version ${currentVersions.ping_points_version} is available (was ${internalSettings.pingPointVersion}"
                )
                schedulePingPointSync()
            }
            if (currentVersions.map_styles_version.needsUpdate(internalSettings.mapStylesVersion)) {
                Timber.d(
                    "Scheduling map styles sync. Version ${currentVersions.map_styles_version} is available (was ${internalSettings.mapStylesVersion})."
                )
                scheduleMapStyleSync()
            }
            if (currentVersions.offers_version.needsUpdate(internalSettings.offersVersion)) {
                Timber.d(
                    "Scheduling offers sync. Version ${currentVersions.offers_version} is available (was ${internalSettings.offersVersion})."
                )
                scheduleOffersSync()
            }
            // True only means the versions were received and every check ran; it says nothing
            // about whether the started workers later succeed.
            return@withContext true
        }
    }

    /**
     * A track returned as eligible for upload counts as syncable if it was synced before or the
     * user agreed to track upload, and an empty list gives false. Example: three tracks, none
     * synced before and no agreement, map to three falses, so the log reads 3 and 0 and nothing is
     * scheduled; if one has syncedOn set, the result is true.
     */
    private suspend fun hasEligibleSyncTracks() =
        trackRepository.getTracksEligibleForUpload().map {
            it.track.syncedOn != null || settings.hasAgreedToTrackUpload()
        }.let {
            Timber.d("Has ${it.size} unsynced tracks, ${it.count { it }} of which can be synced.")
            it.any { canSync -> canSync }
        }

    private suspend fun hasEligibleSyncCustomRoutes() = true

    /**
     * Sends the current device description to the server and reads the entity versions from the
     * same response; any exception, such as a network failure, is logged and turned into null.
     */
    private fun updateDeviceAndGetVersionsFromRemote(): SyncStatus? {
        return try {
            val device = deviceFactory.getDevice()
            // body() is null for a non-2xx response, and the safe calls below then turn that into
            // a null result.
            val response = webService.updateDevice(device).execute().body()
            // The device hash is stored only when the server marks the response successful, while
            // the data is returned whenever the body carries it.
            if (response?.isSuccessful == true) {
                internalSettings.deviceHash = device.getHash()
            }
            response?.data
        } catch (e: Exception) {
            Timber.w(e, "Failed to get versions from remote.")
            null
        }
    }

    /**
     * Each helper below only passes the application context to its worker's startWork;
     * startFullSync alone decides when they are called.
     */
    private fun scheduleCustomRoutesSync() {
        CustomRouteSyncWorker.startWork(applicationContext)
    }

    private fun schedulePingPointSync() {
        PingPointSyncWorker.startWork(applicationContext)
    }

    private fun schedulePingCategoriesSync() {
        PingCategoriesSyncWorker.startWork(applicationContext)
    }

    private fun scheduleFreeAreasSync() {
        AreaSyncWorker.startWork(applicationContext)
    }

    private fun scheduleSettingsSync() {
        SettingsSyncWorker.startWork(applicationContext)
    }

    private fun scheduleTrackSync() {
        TrackSyncWorker.startWork(applicationContext)
    }

    private fun scheduleUserSync() {
        UserSyncWorker.startWork(applicationContext)
    }

    private fun scheduleEventSync() {
        EventSyncWorker.startWork(applicationContext)
    }

    private fun scheduleTimelineSync() {
        TimelineSyncWorker.startWork(applicationContext)
    }

    private fun scheduleLayerSync() {
        LayersSyncWorker.startWork(applicationContext)
    }

    private fun scheduleSubscriptionSync() {
        SubscriptionSyncWorker.startWork(applicationContext)
    }

    private fun scheduleHeatmapSync() {
        HeatmapSyncWorker.startWork(applicationContext)
    }

    private fun scheduleFavoritesSync() {
        FavoritesSyncWorker.startWork(applicationContext)
    }

    private fun schedulePartnerProductsSync() {
        PartnerProductsSyncWorker.startWork(applicationContext)
    }

    private fun scheduleMapStyleSync() {
        MapStyleSyncWorker.startWork(applicationContext)
    }

    private fun scheduleOffersSync() {
        OfferSyncWorker.startWork(applicationContext)
    }

    /**
     * Gives false when no heatmap version is stored yet, or when the version read from the file
     * system differs from the stored one; for example, stored "3" with "2" on disk counts as
     * missing.
     */
    private fun hasHeatmap(): Boolean {
        return settings.heatmapVersion != null &&
            heatmapSyncUtil.getCurrentHeatmapVersionFromFileSystem() == settings.heatmapVersion
    }

    /**
     * Treats any mismatch as needing an update, not only a newer remote version: remote "5"
     * against local "4" or "6" is true, and "5" against "5" is false. A null local version is
     * always true, and so is a null remote version against a non-null local one.
     */
    private fun String?.needsUpdate(localVersion: String?): Boolean {
        return localVersion == null || localVersion != this
    }
}
