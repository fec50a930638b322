/*
 * Lists search result items as tappable rows, each showing a title and an icon. setItems replaces
 * the list and rebinds all rows, and setCallback registers the click handler. Each bind first
 * cancels any pending image load on the recycled icon view. It then loads either the item's icon
 * URL through loadWithConfig or a bundled marker drawable when the URL is null.
 */
package org.tallemex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import org.tallemex.R
import org.tallemex.model.SearchResultItem
import org.tallemex.util.coilutil.loadWithConfig

class TourPoiAdapter : RecyclerView.Adapter<TourPoiAdapter.ViewHolder>() {

    private val items = mutableListOf<SearchResultItem>()
    /**
     * This is null until setCallback is called, and while it stays null, clicks on rows do
     * nothing.
     */
    private var callback: ((SearchResultItem) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val name = itemView.findViewById<TextView>(R.id.tvName)
    }

    fun setCallback(cb: ((SearchResultItem) -> Unit)?){
        callback = cb
    }

    fun setItems(newItems: List<SearchResultItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cellForRow =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tour_poi, parent, false)
        return ViewHolder(cellForRow)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val poiItem = items[position]
        holder.name.text = poiItem.title
        // Cancels any image request still running for this recycled view, so an image meant for a
        // previous row cannot land in this row later.
        CoilUtils.dispose(holder.icon)
        // Items without an icon URL get the local address marker, loaded through the same Coil
        // loader so it replaces whatever the view showed before.
        if (poiItem.icon_url == null) {
            val icon = holder.icon
            Coil.imageLoader(icon.context).enqueue(
                ImageRequest.Builder(icon.context)
                    .data(R.drawable.ic_marker_address)
                    .target(icon)
                    .build()
            )
        } else {
            holder.icon.loadWithConfig(
                poiItem.icon_url,
                ImageView.ScaleType.CENTER_INSIDE,
            )
        }
        // The listener is replaced on every bind and captures this row's item, so a recycled view
        // reports its current item. The callback is read at click time, so a callback set after
        // binding still applies.
        holder.itemView.setOnClickListener {
            callback?.invoke(poiItem)
        }
    }
}
