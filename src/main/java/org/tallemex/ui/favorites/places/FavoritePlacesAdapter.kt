/*
 * Shows favorite places in a RecyclerView and diffs each submitted list with
 * FavoritePlacesDiffUtilItemCallback. Each row binds a title, an optional summary, a marker icon
 * chosen from sourceType and an optional remote image loaded with Coil. Premium state, set through
 * setPremium, controls the pro badge on the actions button and whether tapping that button opens
 * the favorites pop-up menu. Row taps go to callback, which is read when the click happens, so it
 * can be assigned after rows are bound.
 */
package org.tallemex.ui.favorites.places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import coil.util.CoilUtils
import org.tallemex.R
import org.tallemex.databinding.ItemFavoritePlaceBinding
import org.tallemex.ui.favorites.ExtendedFavoritePlace
import org.tallemex.ui.favorites.FavoritePlaceCallback
import org.tallemex.ui.favorites.attachFavoritesPopUpMenu

class FavoritePlacesAdapter : ListAdapter<ExtendedFavoritePlace, FavoritePlacesAdapter.ViewHolder>(FavoritePlacesDiffUtilItemCallback()) {

    class ViewHolder(val binding: ItemFavoritePlaceBinding) : RecyclerView.ViewHolder(binding.root)

    var callback: FavoritePlaceCallback? = null

    private var isPremium: Boolean = false

    /**
     * Rebinds every row only when the value really changes, because premium affects each row's
     * badge and action handling even though no item changed.
     */
    fun setPremium(isPremium: Boolean) {
        if (this.isPremium != isPremium) {
            this.isPremium = isPremium
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFavoritePlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.binding) {
            tvTitle.text = item.name
            tvSummary.text = item.summary
            // Only the last row hides its divider, so in a three-item list position 2 has none.
            separator.isVisible = currentList.lastIndex != position
            tvSummary.isGone = item.summary.isNullOrBlank()

            ivIcon.setImageResource(getDefaultIcon(item))

            ivActions.showProBadge(!isPremium)

            with(ivImage) {
                // Cancels any request still running on this recycled view, so an image meant for
                // an earlier row cannot land here.
                CoilUtils.dispose(this)
                if (item.imageUrl == null) {
                    isGone = true
                } else {
                    val url = item.imageUrl
                    isVisible = true
                    context.imageLoader.enqueue(
                        ImageRequest.Builder(context)
                            .data(url)
                            .target(this)
                            .build()
                    )
                }
            }

            // The listener is set on every bind, and isPremium is checked at click time, so a
            // non-premium tap does nothing.
            ivActions.setOnClickListener {
                if (isPremium) {
                    it.attachFavoritesPopUpMenu(item, callback)
                }
            }

            root.setOnClickListener {
                callback?.onClick(item)
            }
        }
    }

    @DrawableRes
    private fun getDefaultIcon(favorite: ExtendedFavoritePlace): Int {
        // Both "poi" and any unrecognized type get the poi marker, and only "free_area" gets the
        // city marker.
        return when (favorite.sourceType) {
            "poi" -> R.drawable.ic_marker_favorite_poi
            "free_area" -> R.drawable.ic_marker_favorite_city
            else -> R.drawable.ic_marker_favorite_poi
        }
    }
}
