/*
 * Runs one online search for a term, biased by a location when one is given, and posts the parsed
 * items as a successful online result set. Any failure other than cancellation is logged and
 * becomes an empty, unsuccessful online result set, so observers still receive an answer.
 * Cancellation is rethrown so the coroutine ends as canceled.
 */
package org.tallemex.components.search

import com.mapbox.mapboxsdk.geometry.LatLng

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import timber.log.Timber

class DefaultSearchComponentSearchOnlineClosure2(private val bias: LatLng?, private val component: DefaultSearchComponent, private val term: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("KotlinConstantConditions", "USELESS_ELVIS")
        try {
            val result = if (bias != null) {
                component.webService.searchForTerm(
                    term,
                    bias.latitude,
                    bias.longitude
                )
            } else {
                component.webService.searchForTerm(term)
            }
            // Throwing here sends a missing body or an unsuccessful response down the same catch
            // path as network errors.
            if (result.data == null || !result.isSuccessful) {
                throw NullPointerException("Canceling since data received was null/no success")
            }

            val items = component.extractResults(result.data)
            // stop here if job canceled since network stuff could have taken up some time
            scope.ensureActive()

            component.postResultSet(SearchResultSet(term, items, true, SearchResultSetSource.ONLINE))
            Timber.d("Online search was success.")
        } catch (e: Exception) {
            if (e is CancellationException) {
                Timber.w("Online search got canceled.")
                throw e
            }
            Timber.w("Online search error: ${e.printStackTrace()}")
            component.postResultSet(SearchResultSet(term, emptyList(), false, SearchResultSetSource.ONLINE))
        }
    }
}
