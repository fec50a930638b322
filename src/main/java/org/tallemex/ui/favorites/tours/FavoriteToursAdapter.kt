/*
 * Shows favorite tours as RecyclerView rows and diffs list updates with
 * FavoritePlacesDiffUtilItemCallback. Each row binds the name, optional distance and duration
 * metrics, and a separator between rows. The premium flag is state shared by all rows: it controls
 * the pro badge and whether the actions icon opens the favorites pop-up menu. Row taps go to the
 * callback.
 */
package org.tallemex.ui.favorites.tours

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ItemFavoriteTourBinding
import org.tallemex.ui.favorites.ExtendedFavoritePlace
import org.tallemex.ui.favorites.FavoritePlaceCallback
import org.tallemex.ui.favorites.attachFavoritesPopUpMenu
import org.tallemex.ui.favorites.places.FavoritePlacesDiffUtilItemCallback

class FavoriteToursAdapter(private val formatter: FormattingComponent) :
    ListAdapter<ExtendedFavoritePlace, FavoriteToursAdapter.ViewHolder>(FavoritePlacesDiffUtilItemCallback()) {

    /**
     * Nullable, so a row tap does nothing until a callback is set.
     */
    var callback: FavoritePlaceCallback? = null

    private var isPremium = false

    /**
     * The list is only rebound when the flag actually changes. A full rebind is needed because
     * every row's badge depends on the flag.
     */
    fun setPremium(isPremium: Boolean) {
        if (this.isPremium != isPremium) {
            this.isPremium = isPremium
            notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: ItemFavoriteTourBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFavoriteTourBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvTitle.text = item.name
        // The last row has no separator. For example, with three items, position 2 gets GONE.
        holder.binding.separator.visibility =
            if (position != currentList.lastIndex) View.VISIBLE else View.GONE
        // Metrics show only when both values are present. The duration is multiplied by 1000 as a
        // Long, so 90 becomes 90000 without Int overflow.
        if (item.distance != null && item.duration != null) {
            holder.binding.metrics.visibility = View.VISIBLE
            holder.binding.tvDistance.text =
                formatter.formatAsLowPrecisionDistanceString(item.distance!!.toInt())
            holder.binding.tvDuration.text =
                formatter.formatAsDurationTextString(1000L * item.duration!!.toInt())
        } else {
            holder.binding.metrics.visibility = View.GONE
        }
        holder.binding.ivActions.showProBadge(!isPremium)
        // The listener is attached in both states. It checks isPremium when tapped, so non-premium
        // taps do nothing.
        holder.binding.ivActions.setOnClickListener {
            if (isPremium) {
                it.attachFavoritesPopUpMenu(item, callback)
            }
        }
        holder.binding.root.setOnClickListener {
            callback?.onClick(item)
        }
    }
}
