/*
 * Builds the profile list's favorites card. bind writes one localized count each for places, tours
 * and tracks, and it wires clicks that pass a tab index, or null, to the clickHandler given in the
 * constructor. Each count goes through getQuantityString, which treats missing data as zero.
 * generateDataHash changes whenever the favorites' string form changes, and null favorites hash as
 * the text "null".
 */
package org.tallemex.adapter.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ItemProfileFavoritesBinding
import org.tallemex.util.HashUtils

class FavoritesProfileItem(
    private val context: Context,
    private val formatter: FormattingComponent,
    private val clickHandler: (Int?) -> Unit
) : ProfileItem() {

    override fun getViewHolder(parent: ViewGroup): FavoritesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profile_favorites, parent, false)
        return FavoritesViewHolder(view)
    }

    /**
     * This number is returned as the view type that identifies this card among the profile items.
     */
    override fun getViewType() = 8

    override fun handleDataInternal(holder: RecyclerView.ViewHolder, data: ProfileData) {
        if (holder is FavoritesViewHolder) {
            bind(holder, data)
        }
    }

    override fun generateDataHash(data: ProfileData) = HashUtils.sha1(data.favorites.toString())

    inner class FavoritesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemProfileFavoritesBinding.bind(itemView)
    }

    private fun bind(holder: FavoritesViewHolder, data: ProfileData) {
        // When data.favorites is null, all three counts become null and then read as 0, so the
        // card still shows text instead of staying blank.
        holder.binding.tvPlaceCount.text = getQuantityString(
            R.plurals.favorite_layer_number_of_places,
            data.favorites?.numberOfPlaces
        )
        holder.binding.tvTourCount.text = getQuantityString(
            R.plurals.favorite_layer_number_of_tours,
            data.favorites?.numberOfTours
        )
        holder.binding.tvTrackCount.text = getQuantityString(
            R.plurals.favorite_layer_number_of_tracks,
            data.favorites?.numberOfTracks
        )
        // null opens the favorites without a preselected tab; 0..2 select places, tours, tracks
        holder.itemView.setOnClickListener {
            clickHandler(null)
        }
        // A child with its own click listener takes the tap, so a tap on places sends 0 and not
        // the null sent by the outer row.
        holder.binding.places.setOnClickListener {
            clickHandler(0)
        }
        holder.binding.tours.setOnClickListener {
            clickHandler(1)
        }
        holder.binding.tracks.setOnClickListener {
            clickHandler(2)
        }
    }

    /**
     * The same fallback value picks the plural form and fills the number, so null shows the zero
     * form with a formatted 0, and 5 shows the form for 5 with formatted 5.
     */
    private fun getQuantityString(res: Int, quantity: Int?): String {
        return context.resources.getQuantityString(
            res,
            quantity ?: 0,
            formatter.formatAsInteger(quantity ?: 0)
        )
    }
}
