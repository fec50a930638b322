/*
 * Sets out how free areas are read: as observable lists and single areas, as a blocking list, and
 * by location, either through a callback or as a suspend call.
 */
package org.tallemex.repository.offline

import android.location.Location
import androidx.lifecycle.LiveData
import org.tallemex.model.AreaDetail

interface FreeAreaRepository {
    fun getFreeAreas(): LiveData<List<AreaDetail>>

    val freeAreasList: List<AreaDetail>

    fun getFreeArea(id: String): LiveData<AreaDetail?>

    fun getFreeAreaAtLocation(location: Location, callback: (AreaDetail?) -> Unit)

    suspend fun getFreeAreaSync(id: String): AreaDetail?

    suspend fun getFreeAreaAtLocation(location: Location):AreaDetail?
}
