/*
 * Shows the profile's tracks in a nested list backed by the shared TrackListAdapter and attaches
 * the delete swipe helper to it. An empty list shows a placeholder, and a non-empty one shows a
 * button that calls showAllTracks. Its hash covers only trackListLines.
 */
package org.tallemex.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import org.tallemex.R
import org.tallemex.adapter.TrackListAdapter
import org.tallemex.util.HashUtils

class TrackListProfileItem(
    private val trackListAdapter: TrackListAdapter,
    private val deleteTrackItemTouchHelper: ItemTouchHelper,
    private val showAllTracks: () -> Unit,
) : ProfileItem() {

    private var holder: TrackListViewHolder? = null

    override fun getViewType() = 1

    override fun getViewHolder(parent: ViewGroup): TrackListViewHolder {
        return TrackListViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profile_tracks, parent, false))
    }

    override fun generateDataHash(data: ProfileData): String = HashUtils.sha1(data.trackListLines.toString())

    override fun handleDataInternal(holder: RecyclerView.ViewHolder, data: ProfileData) {
        (holder as? TrackListViewHolder)?.let {
            bind(it, data)
        }
    }

    private fun bind(viewHolder: TrackListViewHolder, data: ProfileData) {
        holder = viewHolder
        // Set only when missing, so rebinding does not replace the adapter and reset the list.
        viewHolder.setAdapterIfRequired()
        deleteTrackItemTouchHelper.attachToRecyclerView(viewHolder.rvTracks)
        // The placeholder and the button are opposites: an empty list shows only the placeholder,
        // while any lines show only the button.
        viewHolder.tvNotTracks.visibility = if (data.trackListLines.isEmpty()) View.VISIBLE else View.GONE
        trackListAdapter.submitList(data.trackListLines)
        viewHolder.btnShowTracks.apply {
            visibility = if (data.trackListLines.isNotEmpty()) View.VISIBLE else View.GONE
            // Replaces the previous listener on each bind.
            setOnClickListener { showAllTracks() }
        }
    }

    inner class TrackListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rvTracks: RecyclerView = view.findViewById(R.id.rvTracks)
        val tvNotTracks: TextView = view.findViewById(R.id.tvNoTracks)
        val btnShowTracks: MaterialButton = view.findViewById(R.id.showAllTracks)

        fun setAdapterIfRequired() {
            if (rvTracks.adapter == null) {
                rvTracks.adapter = trackListAdapter
            }
        }
    }
}
