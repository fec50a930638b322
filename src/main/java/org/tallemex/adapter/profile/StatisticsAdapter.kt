/*
 * Shows statistic metrics as rows of icon, title and value. setData refills the adapter's own list
 * and redraws every row, and onBindViewHolder reads that list by position.
 */
package org.tallemex.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.tallemex.R
import org.tallemex.model.StatisticsMetric

class StatisticsAdapter : RecyclerView.Adapter<StatisticsAdapter.StatisticsViewHolder>() {

    /**
     * Filled only by setData, and addAll copies the entries in, so later additions or removals in
     * the caller's list don't change what is shown.
     */
    private val data: MutableList<StatisticsMetric> = mutableListOf()

    class StatisticsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.statisticIcon)
        val title: TextView = itemView.findViewById(R.id.statisticTitle)
        val value: TextView = itemView.findViewById(R.id.statisticValue)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StatisticsViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params and leaves
        // attaching it to RecyclerView.
        return StatisticsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_statistic,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int = data.size

    /**
     * When collapsed, only the first three metrics are kept: five metrics give three rows, two
     * give two, and an empty list gives none.
     */
    fun setData(isCollapsed: Boolean, newData: List<StatisticsMetric>) {
        data.clear()
        if (isCollapsed) {
            data.addAll(newData.take(3))
        } else {
            data.addAll(newData)
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StatisticsViewHolder, position: Int) {
        val item = data[position]

        holder.icon.setImageResource(item.iconId)
        holder.title.text = item.title
        holder.value.text = item.value
    }
}
