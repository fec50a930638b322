/*
 * Hosts the favorite tours list inside the shared favorites base fragment. It attaches the
 * injected adapter and feeds it the view model's favorites through a ThrottledLiveData. It
 * forwards premium changes to the adapter and supplies the item count and empty-state texts.
 */
package org.tallemex.ui.favorites.tours

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R
import org.tallemex.ui.favorites.FavoritesListBaseFragment
import org.tallemex.util.ThrottledLiveData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoriteToursListFragment : FavoritesListBaseFragment() {
    private val model: FavoriteToursViewModel by viewModel()
    private val adapter: FavoriteToursAdapter by inject()

    override fun initializeList(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The wrapper is created per view and observed with viewLifecycleOwner, so observation
        // ends when the view is destroyed.
        val favorites = ThrottledLiveData(model.favorites, 300L)
        favorites.observe(viewLifecycleOwner) {
            // The view model reposts the same mutable list instance. ListAdapter ignores a list
            // identical to its current one, so a copy is submitted.
            adapter.submitList(it.toList())
        }
        adapter.callback = favoritePlaceCallback
    }

    /**
     * This mapping reads the unthrottled source. The count can update before the list does.
     */
    override val itemCount: LiveData<Int>
        get() = Transformations.map(model.favorites) { it.size }

    override fun onPremiumChanged(isPremium: Boolean) {
        adapter.setPremium(isPremium)
    }

    override val emptyTitleRes = R.string.favorite_layer_no_tours_yet_title
    override val emptyDescriptionRes = R.string.favorite_layer_no_tours_yet_text
}
