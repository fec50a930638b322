/*
 * Runs place searches against an offline engine and an online web service, each enabled by feature
 * flags and a settings preference, and publishes the merged outcome as LiveData. setSearchTerm
 * resets state and queues the term on a channel. A coroutine started in init debounces that
 * channel and hands each term to DefaultSearchComponentClosure1x1 through collectLatest, which
 * cancels the previous handling when a newer term arrives. Each search reports through
 * postResultSet, which buffers result sets until the expected number has arrived, then posts one
 * of them and clears the searching flag.
 */
package org.tallemex.components.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mapbox.mapboxsdk.geometry.LatLng
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow

import org.tallemex.api.WebService
import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.SearchResultItem
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.offline.OfflineManager
import org.tallemex.repository.settings.SettingsRepository
import org.json.JSONObject

import timber.log.Timber

class DefaultSearchComponent(
    internal val webService: WebService,
    private val offlineManager: OfflineManager,
    featureFlagComponent: FeatureFlagComponent,
    settings: SettingsRepository
) : SearchComponent, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()

    /**
     * Set on every non-null term and read by postResultSet when it picks which buffered set to
     * publish.
     */
    private var preferOnlineResultsIfAvailable = false
    private val searchResultSet: MutableLiveData<SearchResultSet> = MutableLiveData()
    internal val isSearching: MutableLiveData<Boolean> = MutableLiveData(false)

    internal var searchingOfflineJob: Job? = null
    internal var searchingOnlineJob: Job? = null

    private val searchTermChannel = Channel<Pair<String, LatLng?>>()

    /**
     * For example, with both flags on and the preference "offline", this is true and searchOnline
     * is false, so only one result set is awaited.
     */
    internal val searchOffline = featureFlagComponent.useOfflineMapsForSearch()
        && (!featureFlagComponent.showAndUseOfflineSettings()
            || settings.offlineSearchPreference != "online"
        )

    /**
     * Online search stays enabled unless the offline settings are shown and the preference is
     * exactly "offline".
     */
    internal val searchOnline = !featureFlagComponent.showAndUseOfflineSettings()
        || settings.offlineSearchPreference != "offline"

    internal val searchOfflineMaps = featureFlagComponent.useOfflineMapsForSearch()

    private val resultBuffer = mutableListOf<SearchResultSet>()

    /**
     * We wait for both online and offline results if we search both
     */
    private val resultBufferSize = if (searchOffline && searchOfflineMaps && searchOnline) 2 else 1

    init {
        launch {
            // A term is passed on only after 250 ms pass with no newer term, so fast typing
            // triggers one search.
            searchTermChannel
                .receiveAsFlow()
                .debounce(250L)
                .collectLatest(DefaultSearchComponentClosure1x1(this@DefaultSearchComponent, this))
        }
    }

    /**
     * A null term is ignored entirely, while an empty one still goes through reset and publishes a
     * RESET set.
     */
    override fun setSearchTerm(term: String?, bias: LatLng?, preferOnlineResultsIfAvailable: Boolean) {
        if (term != null) {
            this.preferOnlineResultsIfAvailable = preferOnlineResultsIfAvailable
            reset(term.isEmpty())
            // Sent from a launched coroutine because this channel is created without a capacity,
            // so send suspends until the collector takes the term.
            launch {
                searchTermChannel.send(term to bias)
            }
        }
    }

    override fun getSearchResults(): LiveData<SearchResultSet> = searchResultSet

    override fun isCurrentlySearching(): LiveData<Boolean> = isSearching

    internal suspend fun searchOffline(term: String, bias: LatLng?) {
        coroutineScope {
            try {
                val request = createOfflineSearchRequest(term, bias)
                val jsonResponse = offlineManager.search(request)
                val response = parseOfflineResponse(jsonResponse)
                val results = extractResults(response?.data)
                // Throws if this search was cancelled by a newer term, so a stale result never
                // reaches the buffer.
                ensureActive()
                postResultSet(SearchResultSet(term, results, true, SearchResultSetSource.OFFLINE))
                Timber.d("Offline search was success.")
            } catch (e: Exception) {
                // Cancellation is rethrown so it keeps propagating. Any other error posts an empty
                // OFFLINE set so the buffer can still reach its expected size.
                if (e is CancellationException) {
                    Timber.w("Offline search got canceled.")
                    throw e
                } else {
                    Timber.w("Offline search error: ${e.printStackTrace()}")
                    postResultSet(SearchResultSet(term, listOf(), false, SearchResultSetSource.OFFLINE))
                }
            }
        }
    }

    internal suspend fun searchOnline(term: String, bias: LatLng?) {
        withContext(Dispatchers.IO, DefaultSearchComponentSearchOnlineClosure2(bias, this, term))
    }

    /**
     * Locked because offline and online searches can post from different dispatcher threads, and
     * reset clears the same buffer.
     */
    internal fun postResultSet(resultSet: SearchResultSet) = synchronized(resultBuffer) {
        resultBuffer.add(resultSet)

        // For example, with offline returning 5 results and online returning 3, the offline set
        // wins by size. With online preferred, the online set is chosen instead, because it is not
        // empty.
        if (resultBuffer.size == resultBufferSize) {
            var result = resultBuffer.maxByOrNull { it.results.size } ?: return

            // If the online result is preferred, pick online
            // if available
            if (preferOnlineResultsIfAvailable && result.source != SearchResultSetSource.ONLINE) {
                val onlineResult = resultBuffer
                    .firstOrNull { it.source == SearchResultSetSource.ONLINE && it.results.isNotEmpty() }

                if (onlineResult != null) {
                    result = onlineResult
                }
            }

            Timber.d("Posting search results!")
            // postValue is used because this runs on background threads.
            searchResultSet.postValue(result)
            isSearching.postValue(false)
        }
    }

    /**
     * A null list yields an empty result, and items lacking a name or summary are dropped before
     * conversion.
     */
    internal fun extractResults(items: List<SearchResultItem>?): List<org.tallemex.model.SearchResultItem> {
        return items
            .orEmpty()
            .filter { it.name != null && it.summary != null }
            .map { org.tallemex.model.SearchResultItem.fromApiResult(it) }
    }

    /**
     * Produces JSON such as q, limit 20, and lat/lon only when a bias point is given.
     */
    private fun createOfflineSearchRequest(term: String, bias: LatLng?): String {
        return JSONObject().apply {
            put("q", term)
            put("limit", 20)

            if (bias != null) {
                put("lat", bias.latitude)
                put("lon", bias.longitude)
            }
        }
        .toString()
    }

    private fun reset(isEmpty: Boolean) {
        if (isEmpty) {
            searchResultSet.postValue(
                SearchResultSet("", listOf(), false, SearchResultSetSource.RESET)
            )
        }

        // Cancels searches still running for the previous term before the buffer is cleared, so
        // their results do not mix with the new term's results.
        searchingOnlineJob?.cancel()
        searchingOfflineJob?.cancel()

        synchronized(resultBuffer) {
            resultBuffer.clear()
        }
    }

    /**
     * A malformed response makes fromJson throw, which searchOffline catches and reports as a
     * failed offline set.
     */
    private fun parseOfflineResponse(response: String): ApiResponse<List<SearchResultItem>>? {
        val inner = Types.newParameterizedType(List::class.java, SearchResultItem::class.java)
        val type = Types.newParameterizedType(ApiResponse::class.java, inner)
        val adapter = Moshi.Builder().build().adapter<ApiResponse<List<SearchResultItem>>>(type)

        return adapter.fromJson(response)
    }

}
