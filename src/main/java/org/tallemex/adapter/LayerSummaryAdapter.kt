/*
 * Shows layer summaries as cards in a ListAdapter that compares items with
 * LayerSummaryOverviewDiffUtil. Each bind loads the icon, shows a notification marker when the
 * layer has no lastSeen value, and styles the card as selected or not according to showAsSelected.
 * Taps go to clickListener, which is read on each click, so it can be set or replaced at any time.
 */
package org.tallemex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils

import org.tallemex.R
import org.tallemex.databinding.ItemMapLayerBinding
import org.tallemex.getColorFromAttr
import org.tallemex.model.LayerSummary

class LayerSummaryAdapter : ListAdapter<LayerSummary, LayerSummaryAdapter.LayerSummaryViewHolder>(LayerSummaryOverviewDiffUtil) {

    /**
     * When null, taps on a card do nothing.
     */
    var clickListener: ((LayerSummary) -> Unit)? = null

    inner class LayerSummaryViewHolder(val binding: ItemMapLayerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerSummaryViewHolder {
        val binding = ItemMapLayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LayerSummaryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LayerSummaryViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // Cancels any image request still tied to the recycled view, so an older icon cannot
        // arrive after the new request.
        CoilUtils.dispose(holder.binding.ivIcon)
        val ivIcon = holder.binding.ivIcon
        Coil.imageLoader(ivIcon.context).enqueue(
            ImageRequest.Builder(ivIcon.context).data(item.iconUrl).target(ivIcon).build()
        )
        holder.binding.tvTitle.text = item.title
        holder.binding.notification.visibility = when(item.lastSeen == null) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // Both branches set elevation, stroke color and stroke width, so a recycled card never
        // keeps the selected style of its previous item.
        if (item.showAsSelected()) {
            holder.binding.card.cardElevation = 10f
            holder.binding.card.strokeColor = context.getColorFromAttr(R.attr.brandColor)
            holder.binding.card.strokeWidth = holder.binding.card.resources.getDimensionPixelSize(R.dimen.layer_selected_border)
        } else {
            holder.binding.card.cardElevation = 0f
            holder.binding.card.strokeColor = context.getColor(R.color.bordersLight)
            holder.binding.card.strokeWidth = holder.binding.card.resources.getDimensionPixelSize(R.dimen.layer_unselected_border)
        }

        holder.binding.root.setOnClickListener { clickListener?.invoke(item) }
    }
}
