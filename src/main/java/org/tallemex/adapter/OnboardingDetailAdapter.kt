package org.tallemex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R
import org.tallemex.model.OnboardingItem

class OnboardingDetailAdapter : RecyclerView.Adapter<OnboardingDetailViewHolder>() {

    private val data: MutableList<OnboardingItem> = mutableListOf()

    fun setItems(items: List<OnboardingItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_detail, parent, false)
        return OnboardingDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    override fun onBindViewHolder(holder: OnboardingDetailViewHolder, position: Int) {
        val item = data[position]
        holder.tvTitle.setText(item.title)
        holder.tvDescription.setText(item.description)
        holder.ivIcon.setImageResource(item.iconRes)
        holder.tvTags.setText(item.detailTags)
    }
}
