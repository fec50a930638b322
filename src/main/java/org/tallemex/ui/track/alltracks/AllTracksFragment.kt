/*
 * Shows the user's tracks in a searchable list where each row can be swiped to delete or to toggle
 * its favourite state. onCreateView inflates the view binding, and onViewCreated connects
 * everything else: the toolbar search feeds a query into the view model, an ItemTouchHelper
 * handles swipes on the RecyclerView, and LiveData observers push the loading flag and the list
 * lines into the view. Row clicks open a track screen, and both the favourite swipe and the
 * adapter's favourite button go through favourTrack, which logs an analytics event before updating
 * the view model. The binding exists only between onCreateView and onDestroyView.
 */
package org.tallemex.ui.track.alltracks

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE
import androidx.recyclerview.widget.ItemTouchHelper.END
import androidx.recyclerview.widget.ItemTouchHelper.START
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import org.tallemex.R
import org.tallemex.adapter.TrackListAdapter
import org.tallemex.adapter.TrackListAdapter.TrackViewHolder
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.databinding.FragmentAllTracksBinding
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.dialog.TrackDeletionDialog
import org.tallemex.ui.track.TrackActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

class AllTracksFragment : BaseFragment() {

    override fun getScreenName() = "Tracks/"

    private var _binding: FragmentAllTracksBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle code should use it.
     */
    internal val binding get() = _binding!!

    private val trackListAdapter: TrackListAdapter by inject()
    /**
     * The view model is built with a single null parameter.
     */
    internal val viewModel: TrackListViewModel by viewModel { parametersOf(null) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllTracksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding before the superclass call so the fragment does not keep the destroyed
        // view hierarchy alive while it stays on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.customToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.customToolbar.inflateMenu(R.menu.search_class_menu)

        val searchView = binding.customToolbar.menu.findItem(R.id.m_search_view).actionView as SearchView
        searchView.queryHint = getString(R.string.all_search)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering already runs on every text change, so a submit only consumes the
                // event.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text is passed as an empty query, which clears the search.
                viewModel.setSearchQuery(newText ?: "")
                // Show the top of the results when a query is entered
                if (newText?.isNotEmpty() == true) {
                    binding.rvTracks.scrollToPosition(0)
                }
                return true
            }
        })

        // START swipes delete a track, END swipes toggle its favourite state
        val itemTouchHelper = ItemTouchHelper(object : SimpleCallback(0, START or END) {
            // Dragging is disabled: the drag flags are 0, and a move would be rejected anyway.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                target: ViewHolder
            ) = false

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
                val holder = (viewHolder as TrackViewHolder)
                // The position is read once here and captured by both dialog callbacks, so a
                // cancel redraws the same row.
                val position = holder.bindingAdapterPosition
                val trackWithTags = trackListAdapter.getTrackWithTags(position)
                when (direction) {
                    START -> {
                        analytics.trackEvent(AnalyticsEvents.RideList.swipeTrackLeft())
                        // The swiped row stays out of place until the dialog resolves. Confirming
                        // marks the track as deleted in the view model by id, and cancelling calls
                        // notifyItemChanged so the row is rebound and redrawn in place.
                        TrackDeletionDialog(
                            context = requireContext(),
                            action = {
                                analytics.trackEvent(AnalyticsEvents.RideList.deleteTrack())
                                viewModel.setTrackDeletedLocally(trackWithTags.track.id)
                            },
                            onCancelAction = {
                                analytics.trackEvent(AnalyticsEvents.RideList.cancelTrackDeletion())
                                binding.rvTracks.adapter?.notifyItemChanged(position)
                            }
                        )
                    }
                    END -> {
                        analytics.trackEvent(AnalyticsEvents.RideList.swipeTrackRight())
                        // Passes the opposite of the current state. For example, a track with
                        // isFavourite true is sent false and logs the unfavour event.
                        favourTrack(trackWithTags.track.id, !trackWithTags.track.isFavourite)
                    }
                }
            }

            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                if (viewHolder != null) {
                    val holder = viewHolder as TrackViewHolder
                    // Only foregroundLayout moves during a swipe, so the delete and favourite
                    // layouts behind it stay fixed and become visible.
                    getDefaultUIUtil().onSelected(holder.binding.foregroundLayout)
                }
            }

            override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: ViewHolder?,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // The callback's viewHolder may be null, but this cast assumes a TrackViewHolder
                // is always passed.
                val holder = (viewHolder as TrackViewHolder)
                getDefaultUIUtil().onDrawOver(
                    c,
                    recyclerView,
                    holder.binding.foregroundLayout,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                val holder = (viewHolder as TrackViewHolder)
                getDefaultUIUtil().clearView(holder.binding.foregroundLayout)
                // Resets the fade applied in onChildDraw, because otherwise a recycled row could
                // reappear half transparent.
                holder.itemView.alpha = 1f
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder
            ): Int =
                if (viewHolder is TrackViewHolder) {
                    // END swipes (favourite) are enabled only when hasPremium holds true. A null
                    // or false value leaves only START (delete), and holders of any other type
                    // cannot be swiped at all.
                    makeMovementFlags(
                        0,
                        if (viewModel.hasPremium.value == true) START or END else START
                    )
                } else 0

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val holder = viewHolder as TrackViewHolder
                when {
                    // The sign of dX picks the background: a negative offset shows the delete
                    // layout, a positive one shows the favourite layout, and zero hides both.
                    dX < 0 -> {
                        holder.binding.deleteLayout.visibility = View.VISIBLE
                    }
                    dX > 0 -> {
                        holder.binding.favoriteLayout.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.binding.favoriteLayout.visibility = View.GONE
                        holder.binding.deleteLayout.visibility = View.GONE
                    }
                }
                if (actionState == ACTION_STATE_SWIPE) {
                    // The row fades in proportion to how far it has moved. For example, with a
                    // width of 1000 and a dX of -250, alpha is 1 - 250/1000 = 0.75, and it reaches
                    // 0 at a full-width swipe.
                    val alpha = 1 - abs(dX) / recyclerView.width
                    viewHolder.itemView.alpha = alpha
                }
                // As in onChildDrawOver, drawing is applied to foregroundLayout only, not to the
                // whole item view.
                getDefaultUIUtil().onDraw(
                    c,
                    recyclerView,
                    holder.binding.foregroundLayout,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        })
        with(binding.rvTracks) {
            setHasFixedSize(true)
            adapter = trackListAdapter
        }
        // Attached after the adapter is set, so swipes are handled on the list that has just been
        // configured.
        itemTouchHelper.attachToRecyclerView(binding.rvTracks)

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.pbProgress.isVisible = loading
        }

        viewModel.trackListLines.observe(viewLifecycleOwner) { trackListLines ->
            if (trackListLines != null) {
                trackListAdapter.submitList(trackListLines)
            }
        }

        // The value handed back by the adapter is passed unchanged to TrackActivity.getIntent.
        trackListAdapter.clickListener = {
            startActivity(TrackActivity.getIntent(requireContext(), it))
        }

        trackListAdapter.favouriteClickedListener = { trackId, value ->
            favourTrack(trackId, value)
        }

    }

    /**
     * Shared by the END swipe and the adapter's favourite button, so both paths log the same
     * favour or unfavour event before calling the view model.
     */
    private fun favourTrack(id: String, value: Boolean) {
        (if (value) {
            AnalyticsEvents.RideList.favorTrack()
        } else {
            AnalyticsEvents.RideList.unfavorTrack()
        }).track(analytics)
        viewModel.favourTrack(id, value)
    }

}
