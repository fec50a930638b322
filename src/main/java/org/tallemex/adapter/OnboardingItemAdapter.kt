package org.tallemex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import org.tallemex.R
import org.tallemex.model.OnboardingItem
import org.tallemex.view.recyclerview.GridSpacingItemDecoration

class OnboardingItemAdapter(
    var spanCount: Int,
    private val spacing: Int,
    private val clickListener: (OnboardingItem) -> Unit,
) : RecyclerView.Adapter<OnboardingItemViewHolder>() {

    private val decoration = GridSpacingItemDecoration(spacing)
    private val data: MutableList<OnboardingItem> = mutableListOf()

    fun setItems(items: List<OnboardingItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    private val layout: Int
        get() {
            return when (spanCount) {
                1 -> R.layout.item_onboarding_wide
                else -> R.layout.item_onboarding
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return OnboardingItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    override fun onBindViewHolder(holder: OnboardingItemViewHolder, position: Int) {
        val item = data[position]
        holder.tvTitle.setText(item.title)
        holder.tvDescription.setText(item.overviewTags)
        holder.ivIcon.setImageResource(item.iconRes)
        applyPadding(holder.itemView, position)
        holder.card.setOnClickListener {
            clickListener.invoke(item)
        }
    }

    private fun applyPadding(view: View, position: Int) {
        val paddings = arrayOf(0, 0, 0, 0)
        if (!decoration.isFirstColumn(position, spanCount))
            paddings[0] = spacing
        if (!decoration.isLastColumn(position, spanCount))
            paddings[2] = spacing
        if (!decoration.isFirstRow(position, spanCount))
            paddings[1] = spacing
        val rowCount = ceil(itemCount.toFloat() / spanCount).toFloat()
        if (!decoration.isLastRow(position, spanCount, rowCount.toInt()))
            paddings[3] = spacing
        view.setPaddingRelative(paddings[0], paddings[1], paddings[2], paddings[3])
    }
}
