/*
 * Shows favorite tracks as a list of date headers and track rows. setTracks hands each new row
 * list to ListAdapter, which diffs it with FavTracksDiffUtil, and keeps the premium flag that
 * decides each track row's badge and whether its actions button opens a menu. getItemViewType
 * picks the holder kind from the row class, and onBindViewHolder casts on that same split, so row
 * kinds and holders must stay in step. Row taps and the actions menu go out through callback,
 * which may be null.
 */
package org.tallemex.ui.favorites.tracks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ItemDateSectionBinding
import org.tallemex.databinding.ItemFavoriteTrackBinding
import org.tallemex.model.getDisplayName
import org.tallemex.model.getSummary
import org.tallemex.ui.favorites.attachFavoritesPopUpMenu

class FavoriteTracksAdapter(
    private val formatter: FormattingComponent
) : ListAdapter<FavoriteTracksItem, RecyclerView.ViewHolder>(FavTracksDiffUtil()) {

    /**
     * Null until the first setTracks call, so rows bound before then hide the badge but open no
     * menu.
     */
    private var isPremium: Boolean? = null
    var callback: FavoriteTrackCallback? = null

    fun setTracks(wrapper: FavoriteTracksItemWrapper) {
        // Seeding from the first wrapper keeps the first call from also forcing a full rebind
        // below.
        if (isPremium == null) isPremium = wrapper.hasPremium
        submitList(wrapper.favoriteTracksItem)
        // A premium change affects every row's badge and menu, so rebind all rows
        if (isPremium != wrapper.hasPremium) {
            notifyDataSetChanged()
            isPremium = wrapper.hasPremium
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FavoriteDateLineItem -> TYPE_DATE
            else -> TYPE_TRACK
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TRACK -> {
                val binding = ItemFavoriteTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TrackViewHolder(binding)
            }

            TYPE_DATE -> {
                val binding = ItemDateSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DateViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Illegal viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TrackViewHolder) {
            // The casts hold because getItemViewType maps date rows to DateViewHolder and every
            // other row to TrackViewHolder.
            onBindTrack(holder, getItem(position) as FavoriteTrackLineItem)
        } else {
            onBindDate(holder as DateViewHolder, getItem(position) as FavoriteDateLineItem)
        }
    }

    private fun onBindTrack(holder: TrackViewHolder, favoriteTrackLineItem: FavoriteTrackLineItem) {
        holder.binding.tvTitle.text =
            favoriteTrackLineItem.track.getDisplayName(holder.itemView.context)
        holder.binding.tvDate.text = formatter.formatAsTimeRange(
            favoriteTrackLineItem.track.startTime,
            favoriteTrackLineItem.track.endTime
        )
        holder.binding.tvSummary.text = favoriteTrackLineItem.track.getSummary(formatter)
        holder.binding.separator.isVisible = favoriteTrackLineItem.showSeparator
        // The badge shows only when premium is known to be false.
        holder.binding.ivActions.showProBadge(!(isPremium ?: true))
        holder.binding.ivActions.setOnClickListener {
            // Without premium, including before the first setTracks call, the tap does nothing.
            if (isPremium == true) {
                it.attachFavoritesPopUpMenu(
                    favoriteTrackLineItem.track,
                    callback
                )
            }
        }
        // Listeners are set again on each bind, so a recycled holder reports its current track.
        holder.binding.root.setOnClickListener {
            callback?.onClick(favoriteTrackLineItem.track)
        }
    }

    private fun onBindDate(holder: DateViewHolder, favoriteDateLineItem: FavoriteDateLineItem) {
        holder.binding.tvDate.text = favoriteDateLineItem.dateString
    }

    class DateViewHolder(val binding: ItemDateSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TrackViewHolder(val binding: ItemFavoriteTrackBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_DATE = 2
        private const val TYPE_TRACK = 1
    }
}
