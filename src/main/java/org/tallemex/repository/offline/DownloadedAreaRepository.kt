package org.tallemex.repository.offline

import androidx.lifecycle.LiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import net.elvifen.offline.OfflineManagerBase
import org.tallemex.model.DownloadedArea
import org.tallemex.model.MergedAreaInfo

interface DownloadedAreaRepository {
    suspend fun resetDownloadStatus(regionId: String)

    fun getAllAreasLive(): LiveData<List<DownloadedArea>>

    /**
     * Returns a LiveData list of all areas, where merged F areas are compressed
     * according to the referenced areas.
     */
    fun getAllMergedAreas(): LiveData<List<MergedAreaInfo>>

    /**
     * Return a LiveData list of all f areas with area detail info.
     */
    fun getAllMergedFreeAreas(): LiveData<List<MergedAreaInfo>>

    /**
     * Returns the freemium area.
     */
    fun getFreemiumArea(): LiveData<MergedAreaInfo?>

    fun getAllAreas(): List<DownloadedArea>

    fun getById(id: String): DownloadedArea?

    fun getById(id: String, callback: (DownloadedArea?) -> Unit)

    fun getAllAreas(callback: (List<DownloadedArea>) -> Unit)

    fun insert(downloadedArea: DownloadedArea, function: () -> Unit)

    fun updateDownloadStatus(region: OfflineManagerBase.OfflineRegion)

    fun pause(id: String)

    fun rename(id: String, newName: String)

    fun delete(id: String)

    fun createFreemiumDownloadedArea(location: LatLng): DownloadedArea

    companion object {
        const val FREEMIUM_AREA_MAP_ID = "freemium_area"
    }
}
