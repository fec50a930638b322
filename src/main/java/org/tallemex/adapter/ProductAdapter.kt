/*
 * Shows partner product cards with a title, a background image and a logo. setProducts swaps the
 * whole list and redraws. Each bind picks a dark or light style, starts the image loads and
 * attaches a click that records an analytics event and then opens the product's url. Callers can
 * map a position back to a product id.
 */
package org.tallemex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.ItemPartnerProductBinding
import org.tallemex.model.PartnerProduct
import org.tallemex.openLink
import org.tallemex.util.coilutil.loadWithConfig
import org.tallemex.util.coilutil.setNull

class ProductAdapter() : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {
    private val products = mutableListOf<PartnerProduct>()
    /**
     * Optional; while null, clicks still open links but nothing is tracked.
     */
    var analytics: AnalyticsComponent? = null

    fun setProducts(newProducts: List<PartnerProduct>) {
        products.clear()
        products.addAll(newProducts)
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions, including negative ones, give null instead of throwing.
     */
    fun getProductIdAtPosition(position: Int): String? =
        products.getOrNull(position)?.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPartnerProductBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.binding.tvTitle.text = product.title

        // Each branch sets both the overlay and the text colour, so a recycled card never mixes
        // the two styles.
        if (product.useDarkStyle) {
            holder.binding.ivOverlay.setImageResource(R.drawable.bg_product_overlay_dark)
            holder.binding.tvTitle.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.white)
            )
        } else {
            holder.binding.ivOverlay.setImageResource(R.drawable.bg_product_overlay_light)
            holder.binding.tvTitle.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.colorTextDefault)
            )
        }

        // A null or blank title hides the overlay, leaving only the images.
        holder.binding.ivOverlay.visibility = if (product.title.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The view is cleared and its pending Coil request cancelled before the new load, so a
        // slow request from this holder's earlier product can't land on this card.
        holder.binding.ivBackground.setNull()
        CoilUtils.dispose(holder.binding.ivBackground)
        holder.binding.ivBackground.loadWithConfig(
            toLoad = product.backgroundUrl,
            imageScaleType = ImageView.ScaleType.CENTER_CROP
        )

        holder.binding.logo.setNull()
        CoilUtils.dispose(holder.binding.logo)
        val logo = holder.binding.logo
        // The logo goes straight to the shared Coil loader with default options, unlike the
        // background's configured load.
        Coil.imageLoader(logo.context).enqueue(
            ImageRequest.Builder(logo.context).data(product.logoUrl).target(logo).build()
        )

        // With no url the tap does nothing, and no event is tracked either; with a url the event
        // is recorded before the link opens.
        holder.binding.root.setOnClickListener {
            product.url?.let { url ->
                analytics?.trackEvent(AnalyticsEvents.Store.clickedPartnerCard(product.id))
                it.context.openLink(url)
            }
        }
    }

    override fun getItemCount(): Int = products.size

    inner class ViewHolder(val binding: ItemPartnerProductBinding) :
        RecyclerView.ViewHolder(binding.root)
}
