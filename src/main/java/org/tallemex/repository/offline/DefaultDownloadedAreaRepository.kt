/*
 * Exposes downloaded offline map areas from two DAOs of AppDatabase and merges them into
 * MergedAreaInfo lists. One source is the stored downloads, one is the area details, and one is a
 * freemium entry built from the location in PremiumComponent. Reads are exposed as LiveData joined
 * with combineWith, or as synchronous calls. Writes run off the caller's thread, and any callback
 * is posted to the main looper. Download progress goes through one shared single-thread executor,
 * while other writes each get a fresh executor and so have no ordering between them.
 */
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
    /**
     * Being single-threaded, this executor applies progress updates from updateDownloadStatus in
     * the order they were submitted, so a late update cannot be overwritten by an earlier one.
     */
    private val statusExecutor = Executors.newSingleThreadExecutor()

    override fun getAllAreasLive() = dao.getAll()

    override fun getAllAreas() = dao.getAllSync()

    override fun getAllAreas(callback: (List<DownloadedArea>) -> Unit) {
        // The query runs on a new background thread, and the result is handed back through a
        // main-looper Handler so the callback runs on the UI thread.
        Executors.newSingleThreadExecutor().execute {
            val result = dao.getAllSync()
            Handler(Looper.getMainLooper()).post { callback(result) }
        }
    }

    /**
     * Stored freemium rows are filtered out here, and the freemium entry from getFreemiumArea
     * (stored or generated) is appended at the end. That keeps it at most once in the list and
     * always last.
     */
    override fun getAllMergedAreas(): LiveData<List<MergedAreaInfo>> = dao.getAll().combineWith(
        detailDao.areaDetails,
        getFreemiumArea()
    ) { downloaded, details, freemium ->
        downloaded.orEmpty()
            .filterNot { it.isFreemiumArea }
            .map { area ->
                val detail = details?.firstOrNull { it.id == area.areaDetailId }
                MergedAreaInfo(
                    id = area.id,
                    name = detail?.name ?: area.name,
                    promoDescription = detail?.promoDescription,
                    estimatedSize = area.size,
                    expiresOn = getMinDate(area.validUntil, detail?.validUntil),
                    isFreemiumArea = area.isFreemiumArea,
                    isCustomArea = detail == null,
                    isDownloaded = true,
                    percentage = area.downloadedPercentage,
                    imageUrl = area.geographicAreaOutlineUrl ?: detail?.geographicAreaOutlineUrl,
                    geographicArea = area.geographicArea,
                    center = detail?.location
                )
            }
            .toMutableList<MergedAreaInfo>()
            .apply {
                freemium?.let { add(it) }
            }
    }

    /**
     * Produces one entry per unexpired detail whether or not it was downloaded, so it lists
     * available areas rather than only downloaded ones.
     */
    override fun getAllMergedFreeAreas() = detailDao.areaDetails.combineWith(
        dao.getAll()
    ) { details, downloaded ->
        details.orEmpty().filterNotExpired().map { detail ->
            val downloadedArea = downloaded?.find {
                it.areaDetailId == detail.id
            }
            MergedAreaInfo(
                id = detail.id,
                name = detail.name,
                promoDescription = detail.promoDescription,
                estimatedSize = downloadedArea?.size ?: detail.serverProvidedFileSize,
                expiresOn = getMinDate(detail.validUntil, downloadedArea?.validUntil),
                isFreemiumArea = downloadedArea?.isFreemiumArea ?: false,
                isCustomArea = false,
                isDownloaded = downloadedArea != null,
                percentage = downloadedArea?.downloadedPercentage,
                imageUrl = detail.geographicAreaOutlineUrl,
                geographicArea = detail.geographicArea,
                center = detail.location
            )
        }
    }

    /**
     * While the location is null this emits null, so the merged list has no freemium entry.
     * Otherwise it observes the stored "freemium_area" row, using it once present and a generated
     * preview until then.
     */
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

    /**
     * The region's name serves as the row id, so regions must be named after their DownloadedArea
     * id for the update to match.
     */
    override fun updateDownloadStatus(region: OfflineManagerBase.OfflineRegion) {
        statusExecutor.execute {
            dao.updateDownloadStatus(
                id = region.name,
                percentage = region.downloadedPercent,
                finished = region.isComplete,
                paused = region.paused,
                size = region.estimatedSizeInBytes
            )
        }
    }

    /**
     * Zeroes progress and marks the row unfinished and paused, on the IO dispatcher.
     */
    override suspend fun resetDownloadStatus(regionId: String) {
        withContext(Dispatchers.IO) {
            dao.updateDownloadStatus(
                id = regionId,
                percentage = 0,
                finished = false,
                paused = true
            )
        }
    }

    /**
     * The callback runs on the main thread, only after the insert has completed.
     */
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

    /**
     * Null counts as "no limit": (null, d) gives d, (null, null) gives null. When both dates are
     * equal the else branch returns date2, which is the same instant.
     */
    private fun getMinDate(date1: Date?, date2: Date?): Date? = when {
        date1 == null -> date2
        date2 == null -> date1
        date1.before(date2) -> date1
        else -> date2
    }

    /**
     * Builds the not-yet-downloaded freemium preview: the outline URL is formatted with longitude
     * before latitude plus 3500, and the area is a polygon from createPolygon(3.5) around the
     * center turned into WKT. The id matches the row that getFreemiumArea() looks up.
     */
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
            promoDescription = null,
            estimatedSize = 40000000L,
            expiresOn = null,
            isFreemiumArea = true,
            isCustomArea = false,
            isDownloaded = false,
            percentage = null,
            imageUrl = outlineUrl,
            geographicArea = center.toLocation().createPolygon(
                3.5
            ).coordinates2D.map {
                Point(it.x, it.y)
            }.createWkt(),
            center = center
        )
    }

    /**
     * Maps a stored row directly to MergedAreaInfo without detail data, so center and
     * promoDescription are null and it is never marked custom. getFreemiumArea uses it for the
     * stored freemium row.
     */
    internal fun DownloadedArea.getMergedArea() = MergedAreaInfo(
        id = id,
        name = name,
        promoDescription = null,
        estimatedSize = size,
        expiresOn = validUntil,
        isFreemiumArea = isFreemiumArea,
        isCustomArea = false,
        isDownloaded = true,
        percentage = downloadedPercentage,
        imageUrl = geographicAreaOutlineUrl,
        geographicArea = geographicArea,
        center = null
    )
}
