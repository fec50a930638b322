/*
 * Drives a profile list of ProfileItem rows that all bind from one shared ProfileData snapshot.
 * Each setter copies the snapshot with one field replaced, then refreshes only the rows whose
 * requiresUpdate accepts the new snapshot. Window insets are stored and forwarded to rows that
 * implement WindowInsetsConsumer. This happens both when insets arrive and when the rows are
 * replaced, so either call may come first.
 */
package org.tallemex.adapter.profile

import android.view.ViewGroup
import android.view.WindowInsets
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.model.ArchivedEvent
import org.tallemex.model.EventWithBadges
import org.tallemex.model.HeatmapStats
import org.tallemex.model.StatisticsMetric
import org.tallemex.model.VoucherBranding
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataCarousel
import org.tallemex.ui.track.alltracks.TrackListLine

class ProfileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Order here is the adapter position order, and each row supplies its own view type, holder
     * and binding.
     */
    private val items: MutableList<ProfileItem> = mutableListOf()

    /**
     * Starts with five empty lists and seven nulls, so rows can bind before any setter has run.
     */
    private var data = ProfileData(
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    private var insets: WindowInsets? = null

    fun applyInsets(insets: WindowInsets) {
        this.insets = insets
        items.filterIsInstance<WindowInsetsConsumer>().forEach { it.consumeWindowInsets(insets) }
        // Only position 0 is rebound here; consumers at other positions receive the insets but are
        // not redrawn.
        if (items.size > 0) notifyItemChanged(0)
    }

    fun setItems(items: List<ProfileItem>) {
        this.items.clear()
        this.items.addAll(items)
        items.filterIsInstance<WindowInsetsConsumer>().forEach {
            insets?.let { insets -> it.consumeWindowInsets(insets) }
        }
        // A full refresh is needed because the new list may differ in size and order.
        notifyDataSetChanged()
    }

    fun setTrackListLines(trackListLines: List<TrackListLine>) {
        data = data.copy(trackListLines = trackListLines)
        notifyDataSetChangedConditionally()
    }
    fun setStatistics(statistics: List<StatisticsMetric>) {
        data = data.copy(statistics = statistics)
        notifyDataSetChangedConditionally()
    }

    fun setActiveEvents(activeEvents: List<EventWithBadges>) {
        data = data.copy(activeEvents = activeEvents)
        notifyDataSetChangedConditionally()
    }
    fun setArchivedEvents(archivedEvents: List<ArchivedEvent>) {
        data = data.copy(archivedEvents = archivedEvents)
        notifyDataSetChangedConditionally()
    }

    fun setHeatmapVersion(version: String?) {
        data = data.copy(heatmapVersion = version)
        notifyDataSetChangedConditionally()
    }

    fun setTrackUploadEnabled(enabled: Boolean?) {
        data = data.copy(trackUploadEnabled = enabled)
        notifyDataSetChangedConditionally()
    }

    fun setVoucherBranding(branding: VoucherBranding) {
        data = data.copy(voucherBranding = branding)
        notifyDataSetChangedConditionally()
    }

    fun setHasPremiumSubscription(isUserPremium: Boolean?) {
        data = data.copy(hasPremium = isUserPremium)
        notifyDataSetChangedConditionally()
    }

    fun setHasActiveConnection(connected: Boolean?) {
        data = data.copy(hasActiveConnection = connected)
        notifyDataSetChangedConditionally()
    }

    fun setHeatmapStats(stats: HeatmapStats?) {
        data = data.copy(heatmapStats = stats)
        notifyDataSetChangedConditionally()
    }

    fun setCustomRouteData(customRoutesDisplayData: List<CustomRouteListAdapterDisplayDataCarousel>) {
        data = data.copy(customRoutesDisplayData = customRoutesDisplayData)
        notifyDataSetChangedConditionally()
    }
    fun setFavoriteData(favorites: FavoritesProfileData) {
        data = data.copy(favorites = favorites)
        notifyDataSetChangedConditionally()
    }

    /**
     * Payload 0 is passed along, but only the two-argument onBindViewHolder is overridden. The
     * default payload variant calls it, so each flagged row is fully rebound with the current
     * snapshot.
     */
    private fun notifyDataSetChangedConditionally() {
        items.forEachIndexed { index, item ->
            if (item.requiresUpdate(data)) {
                notifyItemChanged(index, 0)
            }
        }
    }

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    /**
     * The first row with the requested type creates the holder, so rows sharing a type all use
     * that row's factory. A matching row exists because the type came from getItemViewType over
     * the same list.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = items.first { it.getViewType() == viewType }.getViewHolder(parent)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every bind receives the whole current snapshot, not a slice for that row.
        items[position].handleData(holder, data)
    }
}
