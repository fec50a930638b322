/*
 * Shows a list of onboarding pages: setItems replaces the whole backing list and redraws every
 * row, and each bind copies one item's title, description and icon into its row.
 */
package org.tallemex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R
import org.tallemex.model.OnboardingItem

class OnboardingAdapter() : RecyclerView.Adapter<OnboardingDetailViewHolder>() {

    private val data = mutableListOf<OnboardingItem>()

    /**
     * Clears first so repeated calls never pile up old items; notifyDataSetChanged is needed
     * because no per-item diff is computed.
     */
    fun setItems(items: List<OnboardingItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OnboardingDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding, parent, false)
        )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: OnboardingDetailViewHolder, position: Int) {
        // Position always comes from the list set here, so it stays within 0 until data.size.
        val item = data[position]
        holder.tvTitle.text = item.title
        holder.tvDescription.text = item.description
        holder.ivIcon.setImageResource(item.iconRes)
    }

}
