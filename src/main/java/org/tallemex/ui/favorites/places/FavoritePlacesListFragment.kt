/*
 * Places tab of the favorites pager, which plugs a FavoritePlacesAdapter into the shared list base
 * fragment. The view model's favorites LiveData supplies the adapter's list and also the itemCount
 * derived from it. Premium changes reported by the base class are passed to the adapter, and the
 * empty-state strings are supplied here.
 */
package org.tallemex.ui.favorites.places

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R
import org.tallemex.ui.favorites.FavoritesListBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritePlacesListFragment : FavoritesListBaseFragment() {

    private val model: FavoritePlacesViewModel by viewModel()

    private val adapter = FavoritePlacesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.favorites.observe(
            viewLifecycleOwner,
            {
                // toList submits a new list, so the list the adapter diffs against is separate
                // from the observed one.
                adapter.submitList(it.toList())
            }
        )

        adapter.callback = favoritePlaceCallback
    }

    override fun initializeList(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

    /**
     * Each read builds a new mapped LiveData that emits the list size whenever favorites emits.
     */
    override val itemCount: LiveData<Int>
        get() = model.favorites.map { it.size }

    override fun onPremiumChanged(isPremium: Boolean) {
        adapter.setPremium(isPremium)
    }

    @StringRes
    override val emptyDescriptionRes: Int = R.string.favorite_layer_no_places_yet_text

    @StringRes
    override val emptyTitleRes: Int = R.string.favorite_layer_no_places_yet_title
}
