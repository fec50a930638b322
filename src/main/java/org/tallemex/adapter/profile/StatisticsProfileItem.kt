/*
 * Renders the profile's statistics block: a nested list fed by the shared StatisticsAdapter, an
 * arrow that toggles between collapsed and expanded views, and drag-to-reorder through an
 * ItemTouchHelper. Each bind caches the bound data. The drag callback reorders and rehashes that
 * cached data, then forwards the move to swapCallback.
 */
package org.tallemex.adapter.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.util.HashUtils
import org.tallemex.util.touchcallback.StatisticsTouchCallback

class StatisticsProfileItem(
    private val context: Context,
    private val statisticsAdapter: StatisticsAdapter,
    private val featureFlagComponent: FeatureFlagComponent,
    private val swapCallback: (Int, Int) -> Unit,
    private val collapseCallback: ((Boolean) -> Unit)? = null,
) : ProfileItem() {

    /**
     * Belongs to the item rather than the holder, so it starts collapsed and survives rebinds.
     */
    private var isCollapsed = true

    /**
     * Stays null until the first bind, and until then a drag only forwards the move to
     * swapCallback.
     */
    private var latestData: ProfileData? = null

    // Keeps the cached data and its hash in sync with the reordered list
    private val touchCallback = StatisticsTouchCallback { from, to ->
        latestData?.let { latest ->
            val newList = latest.statistics.toMutableList().apply {
                // Moves one element: with [A, B, C], from 0 to 2 removes A to give [B, C], then
                // inserts it at 2 to give [B, C, A].
                add(to, removeAt(from))
            }
            val newData = latest.copy(statistics = newList)
            dataHash = generateDataHash(newData)
            latestData = newData
        }
        swapCallback(from, to)
    }
    private val touchHelper = ItemTouchHelper(touchCallback)

    override fun getViewType() = 3

    override fun getViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_statistics, parent, false)
        return StatisticsViewHolder(view)
    }

    /**
     * Only the statistics list's string form is hashed, so changes to other ProfileData fields
     * leave the hash unchanged.
     */
    override fun generateDataHash(data: ProfileData): String = HashUtils.sha1(data.statistics.toString())

    override fun handleDataInternal(holder: RecyclerView.ViewHolder, data: ProfileData) {
        (holder as? StatisticsViewHolder)?.let {
            bind(it, data)
        }
    }

    private fun bind(viewHolder: StatisticsViewHolder, data: ProfileData) {
        latestData = data
        viewHolder.rvStatistics.apply {
            // Bind can run many times on the same RecyclerView, and this check stops decorations
            // from stacking.
            if (itemDecorationCount == 0) {
                addItemDecoration(StatisticsItemDecoration(this@StatisticsProfileItem.context))
            }
        }
        viewHolder.arrowStatistics.apply {
            contentDescription = viewHolder.itemView.context.getString(R.string.all_expand)
            setOnClickListener {
                // With no statistics the tap does nothing, so the state and the arrow stay as they
                // are.
                if (data.statistics.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // The arrow turns to 180 degrees when leaving the collapsed state and back to 0
                // when collapsing, each over 100 ms.
                if (isCollapsed) {
                    it.animate().setDuration(100L).rotation(180f)
                    it.contentDescription = viewHolder.itemView.context.getString(R.string.all_expand)
                } else {
                    it.animate().setDuration(100L).rotation(0f)
                    it.contentDescription = viewHolder.itemView.context.getString(R.string.all_collapse)
                }
                isCollapsed = !isCollapsed
                // The adapter and collapseCallback both get the new, already flipped state.
                statisticsAdapter.setData(isCollapsed, data.statistics)
                collapseCallback?.invoke(isCollapsed)
            }
        }
        // Null or empty statistics leave the adapter's earlier contents in place.
        if (!data.statistics.isNullOrEmpty()) {
            statisticsAdapter.setData(isCollapsed, data.statistics)
        }
        viewHolder.rvStatistics.adapter = statisticsAdapter
        touchHelper.attachToRecyclerView(viewHolder.rvStatistics)
    }

    inner class StatisticsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rvStatistics: RecyclerView = view.findViewById(R.id.rvStatistics)
        val arrowStatistics: ImageView = view.findViewById(R.id.arrowStatistics)
    }
}
