/*
 * Wraps a Retrofit call as auto-refreshing LiveData: it posts any given POI at once, asks for an
 * update on activation until a fetch yields data, then stores that POI's ttl.
 */
package org.tallemex.repository.poi

import org.tallemex.api.NullOnErrorCallback
import org.tallemex.api.model.ApiResponse
import org.tallemex.model.Poi
import org.tallemex.util.lifecycle.AutoRefreshLiveData
import retrofit2.Call
import org.tallemex.api.model.layers.Poi as ApiPoi

class RefreshingPoiLiveData(
  private val call: Call<ApiResponse<ApiPoi>>?,
  initialValue: Poi?
) : AutoRefreshLiveData<Poi>() {

  init {
    if (initialValue != null) {
      postValue(initialValue)
    }
    requireUpdateOnActivate(true)
  }

  override fun performUpdate() {
    // Cloned because a Retrofit Call runs only once; a null call makes this a no-op.
    call?.clone()?.enqueue(NullOnErrorCallback { response ->
      response?.data?.let { poi ->
        postValue(Poi.fromApiResponse(poi))
        requireUpdateOnActivate(false)
        setTtl(poi.ttl)
      }
    })
  }
}
