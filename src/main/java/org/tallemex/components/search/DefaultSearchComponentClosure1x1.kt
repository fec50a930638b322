/*
 * Starts a search for a term paired with an optional location bias, dropping empty terms. It
 * launches the offline and online searches as separate coroutines on the given scope and keeps
 * their jobs on the component.
 */
package org.tallemex.components.search

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultSearchComponentClosure1x1(private val component: DefaultSearchComponent, private val scope: CoroutineScope) : suspend (Pair<String, LatLng?>) -> Unit {

    override suspend fun invoke(searchItem: Pair<String, LatLng?>) {
        if (searchItem.first.isEmpty()) {
            // ignore empty search term
            return
        }

        // Offline search runs only when both flags are set. Each launched job overwrites the
        // component's earlier job reference.
        if (component.searchOffline && component.searchOfflineMaps) {
            component.searchingOfflineJob = scope.launch(block = DefaultSearchComponentClosure1x1x1(component, searchItem))
        }

        if (component.searchOnline) {
            component.searchingOnlineJob = scope.launch(block = DefaultSearchComponentClosure1x1x2(component, searchItem))
        }

        // The searching flag is posted even when neither search was launched.
        component.isSearching.postValue(true)
    }
}
