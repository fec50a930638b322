/*
 * Shows the user's favorite tracks in a list and turns actions on each row into navigation,
 * view-model calls or a rename dialog. initializeList attaches the injected adapter, and once the
 * view exists the view model's flow refills the adapter on every emission. Each row action first
 * logs an analytics event, then opens the track screen, asks the view model to unfavor the track,
 * or opens a text dialog whose confirmed text goes to the view model. The item count and
 * empty-state strings are supplied to the base class.
 */
package org.tallemex.ui.favorites.tracks

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.model.Track
import org.tallemex.model.getDisplayName
import org.tallemex.ui.dialog.EditTextDialog
import org.tallemex.ui.dialog.EditTextDialog.Confirmed
import org.tallemex.ui.dialog.EditTextDialog.EditTextResult
import org.tallemex.ui.favorites.FavoritesListBaseFragment
import org.tallemex.ui.track.TrackActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoriteTracksListFragment : FavoritesListBaseFragment() {

    private val model: FavoriteTracksViewModel by viewModel()
    private val adapter: FavoriteTracksAdapter by inject()

    override fun initializeList(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and stops when the view
            // is destroyed; collectLatest drops an unfinished handler when a newer list arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                model.favoriteTracksItemWrapper.collectLatest { tracks ->
                    adapter.setTracks(tracks)
                }
            }
        }

        // The callback property is set during construction, so it already exists when the adapter
        // receives it here.
        adapter.callback = callback
    }

    private val callback = object : FavoriteTrackCallback() {
        override fun onClick(item: Track) {
            analytics.trackEvent(AnalyticsEvents.Favorites.goToFavorite("Track"))
            startActivity(TrackActivity.getIntent(requireContext(), item.id))
        }

        override fun onUnfavor(item: Track) {
            analytics.trackEvent(AnalyticsEvents.Favorites.removeFromFavorites("Track"))
            model.unfavorTrack(item)
        }

        override fun onRename(item: Track) {
            analytics.trackEvent(AnalyticsEvents.Favorites.renameTrack())
            showRenameDialog(item)
        }
    }

    private fun showRenameDialog(item: Track) {
        // The lambda captures the tapped item, so the dialog's result renames that track and no
        // other.
        EditTextDialog(requireContext()) { result -> handleRenamedTrack(item, result) }
            .also {
                it.setTitleResource(R.string.favorite_layer_add_favorite_title)
                it.setConfirmResource(R.string.all_save)
                // The field is prefilled with the name currently shown for the track.
                it.setInitialText(item.getDisplayName(requireContext()))
            }.show()
    }

    /**
     * Only a Confirmed result renames the track; any other result leaves it unchanged.
     */
    private fun handleRenamedTrack(track: Track, result: EditTextResult) {
        when (result) {
            is Confirmed -> {
                model.renameTrack(track, result.text)
            }
            else -> Unit
        }
    }

    /**
     * Reads the view model's LiveData on each access rather than storing it.
     */
    override val itemCount: LiveData<Int> get() = model.trackCount

    override fun onPremiumChanged(premium: Boolean) {
        // unused
    }

    @StringRes
    override val emptyDescriptionRes: Int = R.string.favorite_layer_no_tracks_yet_text

    @StringRes
    override val emptyTitleRes: Int = R.string.favorite_layer_no_tracks_yet
}
