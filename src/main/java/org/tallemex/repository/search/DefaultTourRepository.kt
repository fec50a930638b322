/*
 * Supplies tour data: a single tour is fetched from the web service on every request, while tour
 * summaries for each layer are read from and written to the local database through the
 * search-result DAO. getTour returns a LiveData at once, and fetchTour fills it later from the
 * Retrofit callback.
 */
package org.tallemex.repository.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

import org.tallemex.api.WebService
import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.layers.Tour as ApiLayerTour
import org.tallemex.model.SearchResultItem
import org.tallemex.model.Tour
import org.tallemex.repository.AppDatabase

import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

/**
 * A repository for tours from WebService.
 */
class DefaultTourRepository(
        private val webService: WebService,
        database: AppDatabase,
        private val dispatcher: CoroutineContext = Dispatchers.IO
) : TourRepository {


    private val dao = database.searchResultDao()

    /**
     * Each call starts a new request and returns a new LiveData, which holds no value until the
     * callback posts either a tour or null.
     */
    override fun getTour(id: String): LiveData<Tour?> {
        val result = MutableLiveData<Tour?>()

        fetchTour(id, result)

        return result
    }

    override fun getTourSummariesByLayer(layerIds: List<String>): Flow<List<SearchResultItem>> {
        return dao.getTourPreviews(layerIds)
    }

    override fun insertTourSummaries(layerId: String, tours: List<SearchResultItem>) {
        // Tags every item with its layer before the DAO replaces that layer's rows, so later
        // queries by layer id find them.
        tours.forEach { it.containingLayerId = layerId }
        dao.replaceTours(layerId, tours)
    }

    private fun fetchTour(id: String, result: MutableLiveData<Tour?>) {
        webService.getTour(getTourId(id))
                .enqueue(object : Callback<ApiResponse<ApiLayerTour>> {
                    override fun onFailure(call: Call<ApiResponse<ApiLayerTour>>, t: Throwable) {
                        result.postValue(null)
                        Timber.w(t, "Failed to fetch tour")
                    }

                    override fun onResponse(call: Call<ApiResponse<ApiLayerTour>>,
                                            response: Response<ApiResponse<ApiLayerTour>>) {
                        // An error status leaves body() null, and a body without data is treated
                        // the same way, so both post null just as a network failure does.
                        val tour = response.body()?.data
                        if (tour != null) {
                            result.postValue(Tour.fromApiResponse(tour))
                        } else {
                            result.postValue(null)
                        }
                    }
                })
    }

    /**
     * Keeps only the text after the last colon, so "layer:42" becomes "42". An id without a colon
     * is returned unchanged.
     */
    private fun getTourId(id: String): String {
        var result: String? = id

        if (id.contains(":")) {
            result = null
        }

        if (result == null) {
            result = id.split(":").lastOrNull() ?: ""
        }
        return result
    }
}
