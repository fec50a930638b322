/*
 * Binds layer summaries into selectable cards in a RecyclerView list, diffed by
 * LayerSummaryListDiffUtil. Each card shows a title, an optional description and an icon, styles
 * itself by whether the layer shows as selected, and reports taps through onClick. A settings
 * button appears, and reports through onSettingsOpened, only when the layer's categories make it
 * configurable.
 */
package org.tallemex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.util.CoilUtils
import org.tallemex.databinding.ItemLayerSettingBinding
import org.tallemex.model.LayerCategoryItem
import org.tallemex.model.LayerSummary

class LayerListAdapter :
	ListAdapter<LayerSummary, LayerListAdapter.LayerViewHolder>(LayerSummaryListDiffUtil) {

	var onClick: ((layer: LayerSummary) -> Unit)? = null
	var onSettingsOpened: ((layer: LayerSummary) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerViewHolder {
		return LayerViewHolder(
			ItemLayerSettingBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
		)
	}

	override fun onBindViewHolder(holder: LayerViewHolder, position: Int) {
		val item = getItem(position)
		val context = holder.itemView.context

		holder.binding.apply {
			tvTitle.text = item.title

			// Both branches set visibility because a recycled holder keeps the previous item's
			// state.
			if (item.description.isNullOrBlank().not()) {
				tvDescription.apply {
					text = item.description
					visibility = View.VISIBLE
				}
			} else {
				tvDescription.visibility = View.GONE
			}

			ivIcon.apply {
				// Cancels any icon request still pending from the item this recycled view showed
				// before, so a late result cannot overwrite the new icon.
				CoilUtils.dispose(this)
				load(item.iconUrl)
			}

			if (item.showAsSelected()) {
				card.cardElevation = 10f
				card.strokeColor = context.getColorFromAttr(R.attr.brandColor)
				card.strokeWidth = card.resources.getDimensionPixelSize(R.dimen.layer_selected_border)
			} else {
				card.cardElevation = 0f
				card.strokeColor = Color.GRAY
				card.strokeWidth = card.resources.getDimensionPixelSize(R.dimen.layer_unselected_border)
			}
			root.setOnClickListener { onClick?.invoke(item) }

			// Hide settings button if no categories and not more than one option available
			settingsIV.apply {
				visibility = if (shouldShowConfiguration(item)) View.VISIBLE else View.GONE
				setOnClickListener(
					if (shouldShowConfiguration(item)) {
						View.OnClickListener { onSettingsOpened?.invoke(item) }
					} else {
						null
					}
				)
			}
		}
	}

	inner class LayerViewHolder(val binding: ItemLayerSettingBinding) :
		RecyclerView.ViewHolder(binding.root)

	/**
	 * True with two or more top-level categories, false with none or null; with exactly one, true
	 * only when it and all its descendants number more than two, e.g. one category with two
	 * children counts 3.
	 */
	private fun shouldShowConfiguration(layer: LayerSummary): Boolean {
		val layersTotal = layer.categories?.size ?: 0
		if (layersTotal > 1) {
			return true
		}
		if (layersTotal < 1) {
			return false
		}
		val categoriesTotal = getTotalCategoryCount(layer.categories!!)
		// Configurable with more than one top level category, or more than two categories including children.
		return layersTotal > 1 || categoriesTotal > 2
	}

	private fun getTotalCategoryCount(categories: List<LayerCategoryItem>): Int {
		// Counts each category once plus, recursively, all its children; e.g. A with children B
		// and C gives 1 + (1 + 0) + (1 + 0) = 3.
		return categories.fold(0) { acc, category -> acc + 1 + getTotalCategoryCount(category.children) }
	}

}
