/*
 * Shows search results in a RecyclerView as three kinds of rows: a current-location row, a
 * recent-history header followed by history items, and ordinary results. setItems flattens the
 * incoming list into the private items list in that order. getItemViewType maps each entry to a
 * row type, and onCreateViewHolder and onBindViewHolder inflate and fill the matching holder. The
 * device location passed to setCurrentLocation is used while binding, so ordinary rows can show
 * their distance. Clicks go to the SearchResultCallback, which must be set through setCallback
 * before any row is clicked.
 */
package org.tallemex.adapter

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.SearchResultItem
import timber.log.Timber
import kotlin.math.roundToInt

class SearchResultListAdapter(private val formatting: FormattingComponent) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are the view-type codes returned by getItemViewType. UNDEFINED has no case in
         * onCreateViewHolder, which throws for it, but setItems only ever adds SearchResultItem
         * and RecentHistorySection entries.
         */
        private const val RECENT_HISTORY_SECTION = 0
        private const val SEARCH_ITEM = 1
        private const val CURRENT_LOCATION = 2
        private const val UNDEFINED = 4
    }

    /**
     * Holds a mix of SearchResultItem rows and RecentHistorySection header markers, rebuilt in
     * full on each setItems call.
     */
    private val items = mutableListOf<Any>()
    /**
     * Because this is lateinit, a click before setCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: SearchResultCallback
    private var currentLocation: Location? = null

    /**
     * Reorders the input rather than keeping its order: for [A history, B current location, C, D
     * history] the list becomes [B, header, A, D, C]. Only the first current-location item is
     * kept, since the final filter drops every current-location item. The header is added only
     * when at least one history item exists.
     */
    fun setItems(newItems: List<SearchResultItem>) {
        items.clear()
        val curLoc = newItems.firstOrNull { it.isCurrentLocation }
        if (curLoc != null) items.add(curLoc)
        val history = newItems.filter { it.isHistory }
        if (history.isNotEmpty()) {
            items.add(RecentHistorySection())
            items.addAll(history)
        }
        items.addAll(newItems.filter { !it.isCurrentLocation && !it.isHistory })
        // notifyDataSetChanged rebinds every visible row, because the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        when (viewType) {
            RECENT_HISTORY_SECTION -> return createRecentHistorySectionVH(parent)
            SEARCH_ITEM -> return createSearchResultItemVH(parent)
            CURRENT_LOCATION -> return createCurrentLocationVH(parent)
            else -> throw Exception("${this::class.java.simpleName}: wrong view holder type!")
        }
    }

    private fun createRecentHistorySectionVH(parent: ViewGroup): RecentHistorySectionVH {
        val cellForRow = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_recent_history_section, parent, false)
        return RecentHistorySectionVH(cellForRow)
    }

    private fun createSearchResultItemVH(parent: ViewGroup): SearchResultItemViewHolder {
        val cellForRow = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_result, parent, false)
        return SearchResultItemViewHolder(cellForRow)
    }

    private fun createCurrentLocationVH(parent: ViewGroup): CurrentLocationViewHolder {
        val cellForRow = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_result_current_location, parent, false)
        return CurrentLocationViewHolder(cellForRow)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // A current-location item is also a SearchResultItem, so its flag decides between the two
        // row types.
        return when (item) {
            is RecentHistorySection -> RECENT_HISTORY_SECTION
            is SearchResultItem -> if (item.isCurrentLocation) CURRENT_LOCATION else SEARCH_ITEM
            else -> UNDEFINED
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // CurrentLocationViewHolder extends SearchResultItemViewHolder, so its branch must come
        // first; otherwise current-location rows would be bound as plain results.
        when (holder) {
            is RecentHistorySectionVH -> bindHistorySection(holder)
            is CurrentLocationViewHolder -> bindCurrentLocation(holder, items[position] as SearchResultItem)
            is SearchResultItemViewHolder -> bindSearchItem(holder, items[position] as SearchResultItem)
        }
    }

    private fun bindSearchItem(holder: SearchResultItemViewHolder, item: SearchResultItem) {
        holder.tvTitle.text = item.title
        holder.tvSummary.text = item.subtitle
        holder.itemView.setOnClickListener { callback.onSearchResultClicked(item) }

        // A distance is shown only when both a device location and the item's coordinates exist.
        // For example, 1234.6 m is rounded to 1235 before it is formatted.
        var rawDistance: Float? = null
        val location = currentLocation // keep a reference so Kotlin knows this isn't mutable
        if (location != null && item.coordinates != null) {
            rawDistance = currentLocation?.let {
                val target = Location("none").apply {
                    latitude = item.coordinates.latitude
                    longitude = item.coordinates.longitude
                }
                return@let it.distanceTo(target)
            }
            // In this branch a missing distance is hidden as GONE through isVisible, while the
            // else branch uses INVISIBLE and keeps the view's space.
            holder.tvDistance.isVisible = rawDistance != null
            holder.tvDistance.text = if (rawDistance != null) {
                formatting.formatAsDistanceString(rawDistance.roundToInt())
            } else null
        } else {
            holder.tvDistance.visibility = View.INVISIBLE
        }
        Timber.e("item: $item")

        loadSearchResultIcon(holder.ivIconHolder, item)

        // Command results get no arrow. For other results the arrow sends the title back to the
        // callback, or an empty string when the title is null.
        holder.iVArrow.visibility = if (item.type == "command") {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.iVArrow.setOnClickListener {
            val searchTerm = item.title ?: ""
            callback.onEditSearchTextClicked(searchTerm)
        }
    }

    /**
     * Picks the image in order of priority. History items always get the recent-search icon, even
     * when they have an icon_url. Otherwise the icon_url is loaded, and without one, command
     * results get the command icon and all others the recent-search icon. Each request is enqueued
     * on the context's Coil image loader with the view as its target.
     */
    private fun loadSearchResultIcon(view: ImageView, item: SearchResultItem) {
        val placeholder = R.drawable.ic_recent_searched
        if (item.isHistory) {
            view.context.imageLoader.enqueue(
                ImageRequest.Builder(view.context).apply {
                    data(R.drawable.ic_recent_searched)
                    target(view)
                }.build()
            )
        } else {
            val iconUrl = item.icon_url
            if (iconUrl != null) {
                view.context.imageLoader.enqueue(
                    ImageRequest.Builder(view.context).apply {
                        data(iconUrl)
                        target(view)
                    }.build()
                )
            } else {
                val cmdPlaceholder = if (item.type == "command") R.drawable.ic_command else placeholder
                view.context.imageLoader.enqueue(
                    ImageRequest.Builder(view.context).apply {
                        data(cmdPlaceholder)
                        target(view)
                    }.build()
                )
            }
        }
    }

    private fun bindCurrentLocation(holder: CurrentLocationViewHolder, item: SearchResultItem) {
        holder.tvTitle.text = item.title
        holder.tvSummary.text = item.subtitle
        // Hides the summary when the subtitle is null, empty or whitespace only.
        holder.tvSummary.isVisible = !item.subtitle.isNullOrBlank()
        holder.itemView.setOnClickListener { callback.onSearchResultClicked(item) }
    }

    private fun bindHistorySection(holder: RecentHistorySectionVH) {
        // The header row carries no data and only wires up the clear action.
        holder.clearTV.setOnClickListener {
            callback.onClearHistoryClicked()
        }
    }

    // The list is only redrawn once the location has moved more than 20 m.
    fun setCurrentLocation(it: Location) {
        // On the first call there is no previous location, so the field is set without a redraw.
        // Rows already bound keep showing no distance until they are bound again.
        val oldLocation = currentLocation
        if (oldLocation != null) {
            val distance = oldLocation.distanceTo(it)
            if (distance > 20) {
                currentLocation = it
                notifyDataSetChanged()
            }
        }
        // The field is updated even after a move of 20 m or less, so rows bound later use the
        // newest position while rows already on screen keep their older distance.
        currentLocation = it
    }

    fun setCallback(callback: SearchResultCallback) {
        this.callback = callback
    }

    /**
     * Receives row clicks, arrow clicks carrying a search term, and the header's clear action.
     */
    interface SearchResultCallback {
        fun onSearchResultClicked(item: SearchResultItem)
        fun onEditSearchTextClicked(term: String)
        fun onClearHistoryClicked()
    }
    /**
     * Marks the history header; it holds no data, and each setItems call creates a new one.
     */
    private class RecentHistorySection
    /**
     * Declared open so CurrentLocationViewHolder can reuse these lookups. Both layouts must
     * therefore contain all five IDs, since a missing view assigned to these non-null properties
     * throws when the holder is built.
     */
    open inner class SearchResultItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIconHolder: ImageView = itemView.findViewById(R.id.searchResultIV)
        val tvTitle: TextView = itemView.findViewById(R.id.searchResultTitleTV)
        val tvSummary: TextView = itemView.findViewById(R.id.searchResultSummaryTV)
        val tvDistance: TextView = itemView.findViewById(R.id.searchResultDistanceTV)
        val iVArrow: ImageView = itemView.findViewById(R.id.searchResultArrowIV)
    }

    inner class RecentHistorySectionVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val clearTV: TextView = itemView.findViewById(R.id.recentSearchClearTV)
    }

    /**
     * Adds nothing of its own; the separate class exists only so onBindViewHolder can tell
     * current-location rows apart.
     */
    inner class CurrentLocationViewHolder(itemView: View): SearchResultItemViewHolder(itemView)
}
