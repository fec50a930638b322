/*
 * Resolves map coordinates to one address item through the web service, in two forms. The
 * suspending form returns null on any exception, and the callback form passes null when the
 * request fails or the body has no data. searchAddress wraps the callback form in LiveData and
 * checks the cache first. Only non-null results are stored, so a repeated lookup for the same
 * location skips the network.
 */
package org.tallemex.repository.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.SearchResultItem as ApiSearchResultItem
import org.tallemex.model.SearchResultItem

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * A [SearchRepository] implementation using web service and local cache.
 */
class DefaultSearchRepository(private val webService: WebService,
                              internal val cache: SearchResultItemCache)
    : SearchRepository {
    /**
     * Holds the calls currently running on the service.
     */
    private val calls = mutableListOf<Call<*>>()

    /**
     * Runs on the Default dispatcher. Two separate try blocks log and return null, one for a
     * failed request and one for a failed conversion of its data, so callers get either an item or
     * null and never an exception.
     */
    override suspend fun searchAddressByCoordinates(location: LatLng): SearchResultItem? =
            withContext(Dispatchers.Default) {
                val response = try {
                    webService.reverseGeocodeSuspending(location.latitude.toFloat(), location.longitude.toFloat())
                } catch (e: Exception) {
                    Timber.w(e, "Failed to search address by coordinates")
                    return@withContext null
                }

                try {
                    // A response whose data is null yields null without calling the converter.
                    response.data?.let { SearchResultItem.fromApiResult(it) }
                } catch (e: Exception) {
                    Timber.w(e, "Failed to search address by coordinates")
                    null
                }
            }

    /**
     * Returns at once, and the result arrives later through the callback from the enqueued
     * request.
     */
    override fun searchAddressByCoordinates(location: LatLng, callback: (SearchResultItem?) -> Unit) {
        webService.reverseGeocode(location.latitude.toFloat(), location.longitude.toFloat())
                .enqueue(object : Callback<ApiResponse<ApiSearchResultItem>> {
                    override fun onFailure(call: Call<ApiResponse<ApiSearchResultItem>>, t: Throwable) {
                        callback(null)
                    }

                    override fun onResponse(call: Call<ApiResponse<ApiSearchResultItem>>,
                                            response: Response<ApiResponse<ApiSearchResultItem>>) {
                        // For a non-successful HTTP status Retrofit leaves body() null, so that
                        // case reaches callback(null) just like a missing data field.
                        val data = response.body()?.data
                        if (data == null) {
                            callback(null)
                        } else {
                            callback(SearchResultItem.fromApiResult(data))
                        }
                    }
                })
    }

    /**
     * The LiveData is returned before any value is set; even a cache hit is delivered later,
     * because postValue hands the value to the main thread.
     */
    override fun searchAddress(latitude: Double, longitude: Double): LiveData<SearchResultItem?> {
        val result = MutableLiveData<SearchResultItem?>()
        val location = LatLng(latitude, longitude)
        // The LatLng built from the arguments serves as the key for both this lookup and the later
        // put.
        val cached = cache[location]

        if (cached != null) {
            result.postValue(cached)
        } else {
            searchAddressByCoordinates(location) { resultItem ->
                if (resultItem != null) {
                    // Null results are not cached, so a failed lookup is tried again over the
                    // network on the next call with the same coordinates.
                    cache.put(location, resultItem)
                }
                result.postValue(resultItem)
            }
        }
        return result
    }

    override fun cancelPendingCalls() {
        calls.forEach {
            it.cancel()
        }
        calls.clear()
    }

    private fun onFailure(call: Call<ApiResponse<List<ApiSearchResultItem>>>, t: Throwable) {
        if (t.message == "Canceled") return
        Timber.w(t, "There was an issue executing the request.")
        calls.remove(call)
    }

    private fun onResponse(call: Call<ApiResponse<List<ApiSearchResultItem>>>,
                           response: Response<ApiResponse<List<ApiSearchResultItem>>>,
                           callback: (List<SearchResultItem>) -> Unit) {
        if (!calls.contains(call)) {
            Timber.i("Ignoring result for cancelled request.")
            return
        }
        calls.remove(call)

        val resultItems: List<SearchResultItem>? = response.body()
                ?.data
                ?.filter { it.name != null && it.summary != null }
                ?.map { SearchResultItem.fromApiResult(it) }

        callback(resultItems ?: listOf())
    }
}
