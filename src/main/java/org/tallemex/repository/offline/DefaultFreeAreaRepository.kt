/*
 * Serves non-expired free areas from the Room database with favorite flags, and finds which area
 * contains a location. Construction starts a thread that saves the non-empty area shapes into
 * FreeAreaCache. Location lookups run off the main thread and take the first area, in list order,
 * whose shape contains the point.
 */
package org.tallemex.repository.offline

import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.combineWith
import org.tallemex.mapbox.isPointInWkt
import org.tallemex.model.AreaDetail
import org.tallemex.repository.AppDatabase

class DefaultFreeAreaRepository(private val database: AppDatabase, private val areaCache: FreeAreaCache) : FreeAreaRepository {

    init {
        Thread {
            val areas = freeAreasList.filter { it.geographicArea.isNotEmpty() }
            areaCache.setAreaShapes(areas.map { it.geographicArea })
        }.start()
    }

    override fun getFreeAreas(): LiveData<List<AreaDetail>> {
        // On each emission of either source, isFavorite is set in place on every area: true when
        // any active favorite's sourceId equals the area id, and false when favorites is null.
        return Transformations.map(database.freeAreasDao().areaDetails) { it.filterNotExpired() }
            .combineWith(database.favoritesDao().getAllActive()) { areas, favorites ->
                areas?.forEach { area ->
                    area.isFavorite = favorites?.any { it.sourceId == area.id } ?: false
                }
                areas ?: emptyList()
            }
    }

    override val freeAreasList: List<AreaDetail>
        get() = database.freeAreasDao().areaDetailsList.filterNotExpired()

    override fun getFreeArea(id: String): LiveData<AreaDetail?> {
        return database.freeAreasDao().getAreaDetails(id)
    }

    override fun getFreeAreaAtLocation(location: Location, callback: (AreaDetail?) -> Unit) {
        Thread {
            val area = freeAreasList.firstOrNull { isPointInWkt(it.geographicArea, location) }
            // The query runs on this worker thread, and the callback is posted to the main looper.
            // It receives null when no shape contains the location.
            Handler(Looper.getMainLooper()).post {
                callback.invoke(area)
            }
        }.start()
    }

    override suspend fun getFreeAreaAtLocation(location: Location): AreaDetail? {
        return withContext(Dispatchers.IO) { freeAreasList.firstOrNull { isPointInWkt(it.geographicArea, location) } }
    }

    override suspend fun getFreeAreaSync(id: String): AreaDetail? {
        return database.freeAreasDao().getAreaDetailsSync(id)
    }
}
