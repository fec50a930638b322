/*
 * Holds a query string and an optional LatLng as a suspend block on a CoroutineScope; running it
 * forwards both to component.searchOnline.
 */
package org.tallemex.components.search

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlinx.coroutines.CoroutineScope

internal class DefaultSearchComponentClosure1x1x2(
    private val component: DefaultSearchComponent,
    private val pair: Pair<String, LatLng?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        component.searchOnline(pair.first, pair.second)
    }
}
