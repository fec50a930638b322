package org.tallemex.worker.sync.settings

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.api.model.session.Settings
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.HiddenTag
import org.tallemex.repository.events.timeline.TimelineEventsRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.tracks.TagRepository
import org.tallemex.util.HashUtils

import timber.log.Timber

/**
 * Every setting is sent with the version it had when it was last received, so the server keeps its own value where
 * it changed elsewhere in the meantime; its answer is then applied on the device.
 */
class DefaultSettingsSyncUtil(
    private val formatter: FormattingComponent,
    private val webService: WebService,
    private val internalSettings: InternalSettingsRepository,
    private val tagRepository: TagRepository,
    private val statisticsOrderRepository: StatisticsOrderRepository,
    private val timelineEventsRepository: TimelineEventsRepository
) : SettingsSyncUtil {

    override suspend fun syncSettings(): Boolean = withContext(Dispatchers.IO) {
        try {
            val upload = didChangeSettingsLocally()
            Timber.d("Syncing settings (upload: $upload).")
            val call = if (upload) webService.setSessionSettings(getLocalSettings()) else webService.getSessionSettings()
            val response = call.execute().body()
            val remote = response?.data
            if (response?.isSuccessful != true || remote == null) {
                Timber.w("Failed to sync settings: ${response?.errors}")
                return@withContext false
            }
            applyLocally(remote)
            internalSettings.settingsVersion = remote.version ?: response.version
            internalSettings.settingsHash = remote.copy(email = internalSettings.newsletterEmail).contentHash()
            true
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync settings.")
            false
        }
    }

    override fun didChangeSettingsLocally(): Boolean =
        getLocalSettings().contentHash() != internalSettings.settingsHash

    private fun getLocalSettings(): Settings {
        val freemiumLocation = internalSettings.freemiumLocation
        return Settings(
            hidden_tags = tagRepository.getHiddenTags().map { it.name },
            hidden_tags_version = internalSettings.hiddenTagsVersion,
            statistics_order = statisticsOrderRepository.statisticsOrder,
            statistics_order_version = internalSettings.statisticsOrderVersion,
            profile_elements_order = null,
            profile_elements_order_version = internalSettings.profileElementsVersion,
            hidden_timeline_group_ids = timelineEventsRepository.getHiddenIds(),
            hidden_timeline_group_ids_version = internalSettings.hiddenTimelineVersion,
            community_radius = internalSettings.communityRadius,
            community_radius_version = internalSettings.communityRadiusVersion,
            freemium_lat = freemiumLocation?.latitude,
            freemium_lat_version = internalSettings.freemiumLatitudeVersion,
            freemium_lon = freemiumLocation?.longitude,
            freemium_lon_version = internalSettings.freemiumLongitudeVersion,
            email = internalSettings.newsletterEmail,
            version = internalSettings.settingsVersion,
            freemium_area_resets_left = internalSettings.remainingResets
        )
    }

    private suspend fun applyLocally(remote: Settings) {
        remote.hidden_tags?.let { names ->
            val sources = tagRepository.getHiddenTags().associate { it.name to it.source }
            tagRepository.setHiddenTags(names.map { HiddenTag(it, sources[it] ?: "client") })
        }
        remote.statistics_order?.let { statisticsOrderRepository.setStatisticsOrder(it, false) }
        remote.hidden_timeline_group_ids?.let { timelineEventsRepository.setHiddenIds(it) }
        remote.community_radius?.let { internalSettings.communityRadius = it }
        val lat = remote.freemium_lat
        val lon = remote.freemium_lon
        internalSettings.setFreemiumLocation(if (lat != null && lon != null) LatLng(lat, lon) else null)
        remote.freemium_area_resets_left?.let { internalSettings.remainingResets = it }

        internalSettings.hiddenTagsVersion = remote.hidden_tags_version
        internalSettings.statisticsOrderVersion = remote.statistics_order_version
        internalSettings.profileElementsVersion = remote.profile_elements_order_version
        internalSettings.hiddenTimelineVersion = remote.hidden_timeline_group_ids_version
        internalSettings.communityRadiusVersion = remote.community_radius_version
        internalSettings.freemiumLatitudeVersion = remote.freemium_lat_version
        internalSettings.freemiumLongitudeVersion = remote.freemium_lon_version
    }

    /** A hash of the values (not the versions); coordinates are rounded, as the device keeps them as floats. */
    private fun Settings.contentHash(): String = HashUtils.sha256(
        listOf(
            hidden_tags.orEmpty().sorted(),
            statistics_order.orEmpty(),
            hidden_timeline_group_ids.orEmpty().sorted(),
            community_radius,
            formatter.roundFloatingPointNumberInternalUse(freemium_lat, 4),
            formatter.roundFloatingPointNumberInternalUse(freemium_lon, 4),
            email
        ).joinToString("|")
    )
}
