/*
 * Displays a list of TrackListLine items in a RecyclerView, where TrackLine entries become track
 * cards and every other line becomes a date section header. ListAdapter diffs each submitted list
 * with TrackListLineDiffUtil. getItemViewType picks the layout, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder passes the item to that holder's bind. TrackViewHolder
 * fills the card from the track, its tags, the feature flags and the formatter. It forwards taps
 * to the adapter's nullable listener properties, which are read at click time, so they can be
 * assigned at any point.
 */
package org.tallemex.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.google.android.material.chip.Chip
import org.tallemex.R
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ItemDateSectionBinding
import org.tallemex.databinding.ItemTrackBinding
import org.tallemex.getColorFromAttr
import org.tallemex.model.StartMode
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackWithTags
import org.tallemex.model.getDisplayName
import org.tallemex.model.getSummary
import org.tallemex.ui.track.alltracks.DateLine
import org.tallemex.ui.track.alltracks.TrackLine
import org.tallemex.ui.track.alltracks.TrackListLine

class TrackListAdapter(
    private val formatter: FormattingComponent,
    private val features: FeatureFlagComponent
) : ListAdapter<TrackListLine, RecyclerView.ViewHolder>(TrackListLineDiffUtil()) {

    /**
     * Receives the id of the tapped track card; while it is null, taps do nothing.
     */
    var clickListener: ((String) -> Unit)? = null
    /**
     * Receives the track id and its new favourite state after a premium user toggles the heart
     * icon.
     */
    var favouriteClickedListener: ((String, Boolean) -> Unit)? = null
    var tagToggleListener: ((TrackTag) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Any line that is not a TrackLine is treated as a date header, and onBindViewHolder then
        // casts it to DateLine.
        return when (currentList[position]) {
            is TrackLine -> TYPE_TRACK
            else -> TYPE_DATE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DATE -> {
                val binding = ItemDateSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DateViewHolder(binding)
            }

            TYPE_TRACK -> {
                val binding = ItemTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TrackViewHolder(binding)
            }

            else -> {
                throw IllegalArgumentException("Missing viewType for viewHolder")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DateViewHolder -> holder.bind(getItem(position) as DateLine)
            is TrackViewHolder -> holder.bind(getItem(position) as TrackLine)
        }
    }

    @DrawableRes
    private fun getFavoriteDrawableId(isFavourite: Boolean): Int {
        return if (isFavourite) {
            R.drawable.ic_favorite_24dp
        } else {
            R.drawable.ic_favorite_empty_24
        }
    }

    private fun getColor(holder: RecyclerView.ViewHolder, @ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(holder.itemView.context, colorRes)
    }

    inner class DateViewHolder(private val binding: ItemDateSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(date: DateLine) {
            binding.tvDate.text = date.dateString
        }
    }

    inner class TrackViewHolder(val binding: ItemTrackBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(trackLine: TrackLine) {
            val track = trackLine.trackWithTags.track
            val trackTags = trackLine.trackWithTags.tags
            val isPremium = trackLine.hasPremium
            val context = binding.root.context
            val brandColor = context.getColorFromAttr(R.attr.brandColor)
            val premiumDarkColor = getColor(this, R.color.premiumDark)
            // Sets the favourite heart tint: brand colour for premium users, premiumDark
            // otherwise.
            val tagColor = if (isPremium) brandColor else premiumDarkColor

            binding.separator.visibility = when {
                itemCount > 1 -> View.VISIBLE
                else -> View.GONE
            }

            binding.chipGroup.isVisible = features.showTagsInTrackCards()
            // Chips are rebuilt on every bind, and clearing them first stops a recycled holder
            // from keeping the chips of the row it showed before.
            binding.chipGroup.removeAllViews()

            // Shown only when the track is flagged as not a bike track and either the feature flag
            // covers all tracks or at least one of its tags is a server tag.
            binding.isNotABikeTrack.isVisible =
                track.isNotABikeTrack == true && (features.showNotABikeTagForAllTracks()
                        || trackTags.any { it.tag.isServerTag })

            binding.ping.isVisible = trackLine.hasPings
            // This runs after the itemCount check above, so showSeparator sets the final separator
            // visibility.
            binding.separator.isVisible = trackLine.showSeparator

            // Smart-tracking tracks get an extra brand-coloured chip that is always checked and is
            // placed before the tag chips.
            if (track.startMode == StartMode.SMART_TRACKING.id) {
                val chip = LayoutInflater.from(itemView.context).inflate(R.layout.item_tag, binding.chipGroup, false)
                    .let { it as Chip }
                chip.apply {
                    val colorStateList = ColorStateList.valueOf(brandColor)
                    setTextColor(colorStateList)
                    chipStrokeColor = colorStateList
                    checkedIconTint = colorStateList
                    text = itemView.resources.getString(R.string.settings_smart_tracking_title)
                    isChecked = true
                    isCheckable = false
                }
                binding.chipGroup.addView(chip)
            }
            // Only tags that are both visible and set get a chip, in the order of trackTags.
            trackTags.filter { it.visible && it.tag.isSet }.map { it.tag }.forEach { tag ->
                val chip = LayoutInflater.from(itemView.context).inflate(R.layout.item_tag, binding.chipGroup, false)
                    .let { it as Chip }
                chip.apply {
                    // Example: a local tag for a non-premium user is drawn in premiumDark, while
                    // the same tag for a premium user, or a server tag for anyone, is drawn in
                    // brandColor.
                    val colorStateList = when {
                        !isPremium && !tag.isServerTag ->
                            ColorStateList.valueOf(premiumDarkColor)

                        else -> ColorStateList.valueOf(brandColor)
                    }
                    setTextColor(colorStateList)
                    chipStrokeColor = colorStateList
                    checkedIconTint = colorStateList
                    text = tag.name
                    isChecked = tag.isSet
                    isCheckable = false
                }
                binding.chipGroup.addView(chip)
            }

            binding.ivFavorite.apply {
                setImageResource(getFavoriteDrawableId(track.isFavourite))
                contentDescription = getContentDescription(track.isFavourite, itemView.context)
                imageTintList = ColorStateList.valueOf(tagColor)
                // Non-premium taps are ignored. Otherwise the flag is flipped on the bound track
                // object itself, the icon and description are updated in place, and the listener
                // gets the new value, e.g. false becomes true and it is invoked with (id, true).
                setOnClickListener {
                    if (!isPremium) return@setOnClickListener

                    track.isFavourite = !track.isFavourite
                    setImageResource(getFavoriteDrawableId(track.isFavourite))
                    contentDescription = getContentDescription(track.isFavourite, itemView.context)
                    favouriteClickedListener?.invoke(track.id, track.isFavourite)
                }
            }
            binding.tvTitle.text = track.getDisplayName(binding.root.context)
            binding.tvDate.text = formatter.formatAsTimeRange(track.startTime, track.endTime)
            binding.tvSummary.text = track.getSummary(formatter)

            // An unsynced track with a recorded failure shows cloud-off, an unsynced track without
            // one shows upload, and a synced track gets null.
            val statusIcon = when {
                !track.isSynced() && track.lastSyncFailure != null -> R.drawable.ic_baseline_cloud_off_10
                !track.isSynced() && track.lastSyncFailure == null -> R.drawable.ic_baseline_cloud_upload_10
                else -> null
            }
            binding.ivStatusCloud.apply {
                // Cancels any request still pending on this recycled view, so an icon requested
                // for an earlier row cannot arrive after this one.
                CoilUtils.dispose(this)
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(statusIcon).target(this).build())
            }

            itemView.setOnClickListener { clickListener?.invoke(track.id) }
        }
    }

    /**
     * Valid only for positions holding a TrackLine; a date header position makes the cast throw
     * ClassCastException.
     */
    fun getTrackWithTags(position: Int): TrackWithTags {
        return (currentList[position] as TrackLine).trackWithTags
    }

    private fun getContentDescription(isFavourite: Boolean, context: Context): String {
        return if (isFavourite) {
            context.getString(R.string.favorite_layer_action_unfavor)
        } else {
            context.getString(R.string.favorite_layer_action_favor)
        }
    }

    companion object {
        private const val TYPE_DATE = 0
        private const val TYPE_TRACK = 1
    }
}
