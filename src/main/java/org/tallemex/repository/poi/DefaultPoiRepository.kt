/*
 * Wraps web calls for POIs in RefreshingPoiLiveData, seeds URL lookups from PoiCache, and writes
 * back each emitted POI that has no ttl.
 */
package org.tallemex.repository.poi

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.tallemex.api.WebService
import org.tallemex.model.Poi

class DefaultPoiRepository(private val webService: WebService, private val poiCache: PoiCache) : PoiRepository {
  override fun getPoi(url: String): LiveData<Poi?> {
    val cached = poiCache[url]
    // A URL that okhttp cannot parse gives a null call, which is passed on as is.
    val call = url.toHttpUrlOrNull()?.let {
      webService.getPoi(it)
    }
    return RefreshingPoiLiveData(call, cached).map { poi ->
      // Only cache POIs which do not expire (i.e. are static)
      if (poi.ttl == null) {
        poiCache.put(url, poi);
      }
      poi
    }
  }

  override fun getTileJsonPoi(id: String): LiveData<Poi?> {
    return RefreshingPoiLiveData(webService.getTileJsonPoi(id), null).map { it }
  }
}
