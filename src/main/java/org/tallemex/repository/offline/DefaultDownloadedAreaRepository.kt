package org.tallemex.repository.offline

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.esri.core.geometry.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.elvifen.offline.OfflineManagerBase
import org.tallemex.R
import org.tallemex.combineWith
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.createPolygon
import org.tallemex.createWkt
import org.tallemex.mapbox.toLocation
import org.tallemex.model.DownloadedArea
import org.tallemex.model.MergedAreaInfo
import org.tallemex.model.toDownloadedArea
import org.tallemex.repository.AppDatabase
import timber.log.Timber

class DefaultDownloadedAreaRepository(
    private val context: Context,
    database: AppDatabase,
    private val premiumComponent: PremiumComponent
) : DownloadedAreaRepository {

    private val dao = database.downloadedAreaDao()
    private val detailDao = database.freeAreasDao()

    override fun getAllAreasLive() = dao.getAll()

    override fun getAllAreas() = dao.getAllSync()

    override fun getAllAreas(callback: (List<DownloadedArea>) -> Unit) {
        Executors.newSingleThreadExecutor().execute {
            val result = dao.getAllSync()
            Handler(Looper.getMainLooper()).post { callback(result) }
        }
    }

    override fun getAllMergedAreas() = dao.getAll().combineWith(
        detailDao.getAreaDetails(),
        getFreemiumArea()
    ) { downloaded, details, freemium ->
        downloaded.orEmpty()
            .filterNot { it.isFreemiumArea }
            .map { area ->
                val detail = details?.firstOrNull { it.id == area.areaDetailId }
                MergedAreaInfo(
                    id = area.id,
                    name = detail?.name ?: area.name,
                    teaserText = detail?.promoDescription,
                    sizeInBytes = area.size,
                    validUntil = getMinDate(area.validUntil, detail?.validUntil),
                    isFreemiumArea = area.isFreemiumArea,
                    isFreeMapCatalogueArea = detail == null,
                    isDownloaded = true,
                    downloadedPercentage = area.downloadedPercentage,
                    outlineJsonUrl = area.geographicAreaOutlineUrl ?: detail?.geographicAreaOutlineUrl,
                    geographicArea = area.geographicArea,
                    approxLatLng = detail?.location
                )
            }
            .toMutableList<MergedAreaInfo>()
            .apply {
                freemium?.let { add(it) }
            }
    }

    override fun getAllMergedFreeAreas() = detailDao.getAreaDetails().combineWith(
        dao.getAll()
    ) { details, downloaded ->
        details.orEmpty().filterNotExpired().map { detail ->
            val downloadedArea = downloaded?.find {
                it.areaDetailId == detail.id
            }
            MergedAreaInfo(
                id = detail.id,
                name = detail.name,
                teaserText = detail.promoDescription,
                sizeInBytes = downloadedArea?.size ?: detail.serverProvidedFileSize,
                validUntil = getMinDate(detail.validUntil, downloadedArea?.validUntil),
                isFreemiumArea = downloadedArea?.isFreemiumArea ?: false,
                isFreeMapCatalogueArea = false,
                isDownloaded = downloadedArea != null,
                downloadedPercentage = downloadedArea?.downloadedPercentage,
                outlineJsonUrl = detail.geographicAreaOutlineUrl,
                geographicArea = detail.geographicArea,
                approxLatLng = detail.location
            )
        }
    }

    override fun getFreemiumArea() = premiumComponent.freemiumLocation.switchMap { location ->
        Timber.d("Got freemium location $location")
        location?.let {
            dao.getByIdLive("freemium_area").map {
                if (it != null) {
                    it.getMergedArea()
                } else {
                    getFreemiumArea(location)
                }
            }
        } ?: MutableLiveData(null)
    }

    override fun getById(id: String) = dao.getById(id)

    override fun getById(id: String, callback: (DownloadedArea?) -> Unit) {
        Executors.newSingleThreadExecutor().execute {
            val area = getById(id)
            Handler(Looper.getMainLooper()).post {
                callback(area)
            }
        }
    }

    override fun updateDownloadStatus(region: OfflineManagerBase.OfflineRegion) {
        Executors.newSingleThreadExecutor().execute {
            dao.updateDownloadStatus(
                id = region.name,
                percentage = region.downloadedPercent,
                isComplete = region.isComplete,
                isPaused = region.paused,
                size = region.estimatedSizeInBytes
            )
        }
    }

    override suspend fun resetDownloadStatus(regionId: String) {
        withContext(Dispatchers.IO) {
            dao.updateDownloadStatus(
                id = regionId,
                percentage = 0,
                isComplete = false,
                isPaused = true
            )
        }
    }

    override fun insert(downloadedArea: DownloadedArea, function: () -> Unit) {
        Executors.newSingleThreadExecutor().execute {
            dao.insert(downloadedArea)
            Handler(Looper.getMainLooper()).post { function() }
        }
    }

    override fun delete(id: String) {
        Executors.newSingleThreadExecutor().execute {
            dao.delete(id)
        }
    }

    override fun pause(id: String) {
        Executors.newSingleThreadExecutor().execute {
            dao.pause(id)
        }
    }

    override fun rename(id: String, newName: String) {
        Executors.newSingleThreadExecutor().execute {
            dao.rename(id, newName)
        }
    }

    override fun createFreemiumDownloadedArea(location: LatLng): DownloadedArea =
        getFreemiumArea(location).toDownloadedArea()

    private fun getMinDate(date1: Date?, date2: Date?): Date? = when {
        date1 == null -> date2
        date2 == null -> date1
        date1.before(date2) -> date1
        else -> date2
    }

    internal fun getFreemiumArea(center: LatLng): MergedAreaInfo {
        val outlineUrl = context.getString(
            R.string.freemium_preview_url,
            center.longitude.toString(),
            center.latitude.toString(),
            3500
        )
        return MergedAreaInfo(
            id = "freemium_area",
            name = null,
            teaserText = null,
            sizeInBytes = 40000000L,
            validUntil = null,
            isFreemiumArea = true,
            isFreeMapCatalogueArea = false,
            isDownloaded = false,
            downloadedPercentage = null,
            outlineJsonUrl = outlineUrl,
            geographicArea = createPolygon(
                center.toLocation(),
                3.5
            ).coordinates2D.map {
                Point(it.x, it.y)
            }.createWkt(),
            approxLatLng = center
        )
    }

    internal fun DownloadedArea.getMergedArea() = MergedAreaInfo(
        id = id,
        name = name,
        teaserText = null,
        sizeInBytes = size,
        validUntil = validUntil,
        isFreemiumArea = isFreemiumArea,
        isFreeMapCatalogueArea = false,
        isDownloaded = true,
        downloadedPercentage = downloadedPercentage,
        outlineJsonUrl = geographicAreaOutlineUrl,
        geographicArea = geographicArea,
        approxLatLng = null
    )
}
