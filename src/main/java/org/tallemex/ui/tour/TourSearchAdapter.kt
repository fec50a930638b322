/*
 * Renders one RecyclerView list that mixes TourSearchItem rows with TourSearchHeader section
 * titles. getItemViewType maps each item's class to the TOUR or HEADER constant,
 * onCreateViewHolder inflates the matching binding for that constant, and onBindViewHolder casts
 * the holder back to its class and binds the item. Any other item class makes each of these three
 * steps throw IllegalArgumentException. Submitted lists are diffed by TourSearchDiffUtil, so only
 * the rows that changed are rebound.
 */
package org.tallemex.ui.tour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.util.CoilUtils
import org.tallemex.R
import org.tallemex.databinding.ItemTourSearchBinding
import org.tallemex.databinding.ItemTourSearchHeaderBinding
import org.tallemex.getColorFromAttr

/**
 * Items are typed as Any so headers and tours can share one submitted list, but only those two
 * classes are accepted.
 */
class TourSearchAdapter(private val onTourHolderClick: OnTourHolderClick) : ListAdapter<Any, RecyclerView.ViewHolder>(TourSearchDiffUtil()) {

    inner class TourHolder(private val binding: ItemTourSearchBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tourSearchItem: TourSearchItem) {
            with(binding) {
                // The distance and time views are hidden when the raw value is null, but their
                // text is still set from the formatted fields.
                tvDistance.visibility = if (tourSearchItem.distance != null) View.VISIBLE else View.GONE
                tvDistance.text = tourSearchItem.formattedDistance
                tvTime.visibility = if(tourSearchItem.duration != null) View.VISIBLE else View.GONE
                tvTime.text = tourSearchItem.formattedDuration
                tvTitle.text = tourSearchItem.title
                tvDistanceToTour.visibility = if (tourSearchItem.formattedUserDistanceToTour != null) View.VISIBLE else View.GONE
                tvDistanceToTour.text = tourSearchItem.formattedUserDistanceToTour
                // The separator is shown only when the item's own flag asks for it.
                separator.visibility = if (tourSearchItem.showSeparator) View.VISIBLE else View.GONE
                // Images load through Coil; onBindViewHolder calls clear() first so a reused
                // holder drops requests left over from its previous item.
                sivMap.load(tourSearchItem.imgUrl)
                ivTourIcon.load(tourSearchItem.iconUrl)
            }
        }

        fun clear() {
            with(binding) {
                CoilUtils.dispose(ivTourIcon)
                CoilUtils.dispose(sivMap)
            }
        }
    }

    inner class HeaderHolder(private val binding: ItemTourSearchHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tourSearchHeader: TourSearchHeader) {
            with(binding) {
                tvTitle.text = tourSearchHeader.featuredCategory
                    ?: itemView.context.getString(R.string.tours_list_section_nearby)
                // Any non-null color switches to the white-on-brand style; the color value itself
                // is never read here.
                if (tourSearchHeader.color != null) {
                    tvTitle.setTextColor(itemView.context.getColor(R.color.white))
                    tvTitle.setBackgroundColor(itemView.context.getColorFromAttr(R.attr.brandColor))
                } else {
                    tvTitle.setTextColor(itemView.context.getColor(R.color.textMedium))
                    tvTitle.setBackgroundColor(itemView.context.getColor(R.color.backgroundUltralight))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TOUR -> {
                val binding = ItemTourSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TourHolder(binding)
            }
            HEADER -> {
                val binding = ItemTourSearchHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderHolder(binding)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is TourSearchItem -> TOUR
            is TourSearchHeader -> HEADER
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(item) {
            is TourSearchItem -> {
                val tourHolder = holder as TourHolder
                // Holders are reused across positions, so the earlier image loads are cancelled
                // before the new bind starts.
                tourHolder.clear()
                tourHolder.bind(item)
                // The listener is replaced on every bind so it captures the item now shown at this
                // position.
                holder.itemView.setOnClickListener {
                    onTourHolderClick.onTourHolderClick(item)
                }
            }
            is TourSearchHeader -> {
                val headerHolder = holder as HeaderHolder
                headerHolder.bind(item)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }
}
