/*
 * Feeds premium feature rows to a RecyclerView. setFeatures replaces the whole list and redraws
 * every row. Each bound row shows the name parsed as HTML, the description as plain text and the
 * feature's drawable.
 */
package org.tallemex.ui.shop.premium

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.tallemex.databinding.ItemPremiumFeatureBinding

class PremiumFeatureAdapter :
    RecyclerView.Adapter<PremiumFeatureAdapter.ViewHolder>() {
    private val features = ArrayList<PremiumFeature>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * show until this is called again; an empty list clears all rows.
     */
    fun setFeatures(newFeatures: List<PremiumFeature>) {
        features.clear()
        features.addAll(newFeatures)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPremiumFeatureBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = features[position]
        // Markup such as <b>Sync</b> renders bold; API 24 and up use the overload that takes a
        // mode.
        holder.binding.featureNameTV.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(feature.name, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(feature.name)
        }
        holder.binding.featureDescriptionTV.text = feature.description
        holder.binding.featureIV.setImageResource(feature.drawableId)
    }

    override fun getItemCount(): Int {
        return features.size
    }

    inner class ViewHolder(val binding: ItemPremiumFeatureBinding) :
        RecyclerView.ViewHolder(binding.root)
}
