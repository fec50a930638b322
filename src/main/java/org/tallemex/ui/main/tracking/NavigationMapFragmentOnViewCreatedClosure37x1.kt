/*
 * Observer callback for search results delivered through a MutableLiveData. A non-null result sets
 * the fragment model's current search term to the result's title and passes the result to the
 * location detail view model.
 */
package org.tallemex.ui.main.tracking

import androidx.lifecycle.MutableLiveData
import org.tallemex.model.ConsumableSearchResult

internal class NavigationMapFragmentOnViewCreatedClosure37x1(
    private val liveData: MutableLiveData<ConsumableSearchResult>,
    private val fragment: NavigationMapFragment
) : Function1<ConsumableSearchResult?, Unit> {
    override fun invoke(result: ConsumableSearchResult?) {
        if (result != null) {
            fragment.model.currentSearchTerm.postValue(result.result.title)
            fragment.locationDetailViewModel.setSearchResult(result.result)
        }

        // the result is consumed once it has been shown
        if (result != null) {
            // Posting null calls this callback again with null, which both checks turn into a
            // no-op.
            liveData.postValue(null)
        }
    }
}
