package org.tallemex.worker.sync.areas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.api.model.layers.FreeAreaDetail
import org.tallemex.components.offline.OfflineManager
import org.tallemex.model.AreaDetail
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.offline.FreeAreaCache
import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class DefaultAreaSyncUtil(
    private val webService: WebService,
    private val internalSettings: InternalSettingsRepository,
    appDatabase: AppDatabase,
    private val offlineManager: OfflineManager,
    private val freeAreaCache: FreeAreaCache
) : AreaSyncUtil {

    private val freeAreasDao = appDatabase.freeAreasDao()

    /**
     * 1. Get the list of free areas.
     * 2. Get the details of each of them.
     * 3. Replace the local areas and the cached shapes used by the premium checks.
     */
    override suspend fun syncAreas(): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = webService.getFreeAreas().execute().body()
            val areaList = response?.data
            if (response?.isSuccessful != true || areaList == null) {
                Timber.w("Failed to fetch free areas: ${response?.errors}")
                return@withContext false
            }

            val areas = areaList.pois.orEmpty().map { summary ->
                val detail = webService.getFreeArea(summary.id).execute().body()?.data
                    ?: return@withContext false
                toAreaDetail(detail)
            }

            freeAreasDao.insertAreaDetails(areas)
            freeAreasDao.removeAreaDetailsOtherThan(areas.map { it.id })
            freeAreaCache.setAreaShapes(areas.map { it.geographicArea }.filter { it.isNotEmpty() })
            internalSettings.freeAreasVersion = response.version
            true
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync free areas.")
            false
        }
    }

    private suspend fun toAreaDetail(detail: FreeAreaDetail): AreaDetail {
        val estimatedSize = try {
            offlineManager.getRegionSizeEstimateInBytes(detail.geographic_area)
        } catch (e: Exception) {
            Timber.w(e, "Failed to estimate the size of area ${detail.id}.")
            null
        }
        return AreaDetail(
            id = detail.id,
            name = detail.name,
            description = detail.description,
            geographicArea = detail.geographic_area,
            lat = detail.lat,
            lon = detail.lon,
            brandingColor = detail.branding_color,
            brandingColorOnDark = detail.branding_color_for_dark_background,
            brandingImageUrl = detail.branding_image_url,
            splashScreenImageUrl = detail.splash_screen_branding_image_url,
            promoImageUrl = detail.promo_image_url,
            promoImageBackgroundUrl = detail.promo_image_bg_url,
            promoTitle = detail.promo_title,
            promoDescription = detail.promo_description,
            photographUrl = detail.photograph_url,
            previewImageUrl = detail.preview_image_url,
            previewTitle = detail.preview_title,
            previewDescription = detail.preview_description,
            geographicAreaOutlineUrl = detail.geographic_area_outline_url,
            validUntil = detail.valid_until,
            active = detail.active,
            version = detail.version,
            serverProvidedFileSize = detail.file_size,
            estimatedSize = estimatedSize,
            tourCount = detail.tour_count,
            poiCount = detail.poi_count,
            osmPoiCount = detail.osm_poi_count
        )
    }
}
