/*
 * Builds the profile list's archived-events card. getViewHolder inflates the card and looks up its
 * views, and handleDataInternal binds only holders of its own type. bind hides the card when there
 * are no archived events, lays the nested list out as a four-column staggered grid and passes the
 * events to the adapter given in the constructor. generateDataHash gives a value that changes
 * whenever the string form of the events list changes.
 */
package org.tallemex.adapter.profile

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.card.MaterialCardView

import org.tallemex.R
import org.tallemex.ui.profile.HallOfFameActivity
import org.tallemex.util.HashUtils

class ArchivedEventsProfileItem(private val adapter: ArchivedEventsAdapter) : ProfileItem() {

    override fun handleDataInternal(holder: RecyclerView.ViewHolder, data: ProfileData) {
        if (holder is ArchivedEventViewHolder) {
            bind(holder, data)
        }
    }

    /**
     * The SHA-1 is taken over the list's toString output, so two lists that print the same text
     * give the same hash.
     */
    override fun generateDataHash(data: ProfileData) = HashUtils.sha1(data.archivedEvents.toString())

    private fun bind(holder: ArchivedEventViewHolder, data: ProfileData) {
        // An empty list only hides the card, and the rest of the binding still runs, so the holder
        // stays fully set up if events appear later.
        holder.rootView.isVisible = data.archivedEvents.isNotEmpty()
        val layoutManager =
            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL).also {
                // Letting items move between spans fills the gaps that uneven item heights would
                // otherwise leave in a column.
                it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
        holder.rvEvents.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            // Holders are reused across binds, so without this check every rebind would add one
            // more decoration and stack up the spacing.
            if (itemDecorationCount == 0) {
                val margin = context.resources.getDimensionPixelSize(R.dimen.default_margin)
                // The 4 matches the span count of the layout manager above, so a change to one
                // needs the same change to the other.
                addItemDecoration(ArchivedEventsItemDec(margin, 4))
            }
        }
        // setSorted is called before setData, so the flag is already set when the adapter receives
        // the events.
        adapter.setSorted(false)
        adapter.setData(data.archivedEvents)
        // The same adapter instance from the constructor is attached on every bind and refilled
        // each time.
        holder.rvEvents.adapter = adapter


        holder.showAll.setOnClickListener {
            it.context.startActivity(
                Intent(
                    it.context,
                    HallOfFameActivity::class.java
                )
            )
        }
    }

    override fun getViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_profile_archived_events, parent, false)
        return ArchivedEventViewHolder(view)
    }

    override fun getViewType() = 6

    inner class ArchivedEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val rootView: MaterialCardView = itemView.findViewById(R.id.hall_of_fame_root)
        val rvEvents: RecyclerView = itemView.findViewById(R.id.rvArchivedEvents)
        val showAll: TextView = itemView.findViewById(R.id.showArchivedEvents)
    }
}
