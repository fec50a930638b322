/*
 * A RecyclerView list adapter that shows a mixed list of custom route rows, carousel cards and
 * section headers, with each kind taken from a subtype of CustomRouteListAdapterDisplayData.
 * getItemViewType maps each item's subtype to a view-type constant, and onCreateViewHolder
 * inflates the matching binding and holder for that constant. onBindViewHolder then hands the item
 * to that holder's bind. Tapping a route row opens a popup menu whose choices go to
 * popupMenuItemClick, and tapping a carousel card passes its uuid to carouselItemClick. Carousel
 * preview images are loaded through Coil's image loader, and list changes are diffed by
 * CustomRouteListAdapterDiffUtil.
 */
package org.tallemex.ui.customroute

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import coil.util.CoilUtils
import org.tallemex.R
import org.tallemex.databinding.ItemCustomRouteBinding
import org.tallemex.databinding.ItemCustomRouteCarouselBinding
import org.tallemex.databinding.ItemMapsFreeAndSponsoredSectionTitleBinding
import org.tallemex.model.routing.CustomRouteListAdapterDisplayData
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataCarousel
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataHeader
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataRoute

/**
 * Both callbacks are optional in the constructor, but binding any route row with
 * popupMenuItemClick left null throws. A carousel card with no carouselItemClick gets no click
 * listener.
 */
class CustomRouteListAdapter(
    val popupMenuItemClick: CustomRouteListAdapterPopupMenuActions? = null,
    val carouselItemClick: ((uuid: String) -> Unit)? = null
) : ListAdapter<CustomRouteListAdapterDisplayData, RecyclerView.ViewHolder>(
    CustomRouteListAdapterDiffUtil()
) {

    /**
     * An item that is not one of the three handled subtypes throws here, so every new display-data
     * subtype needs its own branch and view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is CustomRouteListAdapterDisplayDataRoute -> CUSTOM_ROUTE_HOLDER_VIEW_TYPE
            is CustomRouteListAdapterDisplayDataCarousel -> CUSTOM_ROUTE_CAROUSEL_VIEW_TYPE
            is CustomRouteListAdapterDisplayDataHeader -> HEADER_SECTION_VIEW_TYPE
            else -> {
                throw IllegalArgumentException("Please provide a valid view type.")
            }
        }
    }

    /**
     * The viewType values are the companion constants returned by getItemViewType. Each binding is
     * inflated with attachToParent false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CUSTOM_ROUTE_HOLDER_VIEW_TYPE -> {
                val binding = ItemCustomRouteBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CustomRouteHolder(binding)
            }
            HEADER_SECTION_VIEW_TYPE -> {
                val binding = ItemMapsFreeAndSponsoredSectionTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderSectionHolder(binding)
            }
            CUSTOM_ROUTE_CAROUSEL_VIEW_TYPE -> {
                val binding = ItemCustomRouteCarouselBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CustomRouteCarouselHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Please provide a valid holder.")
            }
        }
    }

    /**
     * Each branch binds only when the item's subtype matches the holder. If the two disagree, the
     * holder is left showing its previous content. That cannot happen while getItemViewType and
     * onCreateViewHolder use the same constants.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CustomRouteHolder -> {
                if (item is CustomRouteListAdapterDisplayDataRoute) holder.bind(data = item)
            }
            is CustomRouteCarouselHolder -> {
                if (item is CustomRouteListAdapterDisplayDataCarousel) holder.bind(data = item)
            }
            is HeaderSectionHolder -> {
                if (item is CustomRouteListAdapterDisplayDataHeader) holder.bind(data = item)
            }
        }

    }

    inner class HeaderSectionHolder(
        private val binding: ItemMapsFreeAndSponsoredSectionTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * title, titleColor and background are resource ids, resolved against the item view's
         * context on every bind.
         */
        fun bind(data: CustomRouteListAdapterDisplayDataHeader) {
            binding.tvTitle.text = itemView.context.getString(data.title)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    data.titleColor
                )
            )
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    data.background
                )
            )
        }
    }

    inner class CustomRouteHolder(private val binding: ItemCustomRouteBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CustomRouteListAdapterDisplayDataRoute) {
            // Because this check throws on null, popupMenuItemClick counts as non-null from here
            // on. That lets the menu listener below call it directly.
            if (popupMenuItemClick == null) {
                throw IllegalArgumentException("Please set actions for popup menu.")
            }

            binding.tvTitle.text = data.name
            binding.separator.visibility = if (data.showSeparator) View.VISIBLE else View.GONE
            binding.tvDuration.text = data.formattedDurationSeconds
            binding.tvDistance.text = data.formattedDistanceMeters
            binding.tvElevationUp.text = data.formattedElevationGainMeters
            binding.tvElevationDown.text = data.formattedElevationLossMeters

            binding.root.isClickable = data.isActiveForUser
            // An inactive overlay drawable, when given, replaces the ripple. Otherwise the theme's
            // selectableItemBackground attribute is resolved to a resource id (resolveRefs true)
            // and loaded as the touch-feedback foreground.
            binding.root.foreground = if (data.isInactiveOverlay != null) {
                ContextCompat.getDrawable(itemView.context, data.isInactiveOverlay)
            } else {
                val typedValue = TypedValue()
                itemView.context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
                val selectableBackgroundDrawable = ContextCompat.getDrawable(binding.root.context, typedValue.resourceId)
                selectableBackgroundDrawable
            }

            binding.root.setOnClickListener { view ->

                if (view == null) {
                    return@setOnClickListener
                }

                // The popup is styled with Text_Default through the wrapper and anchored to
                // ivMenu, not to the tapped row.
                val wrapper =
                    ContextThemeWrapper(this.itemView.context, R.style.Text_Default)

                val popup = PopupMenu(wrapper, this.binding.ivMenu)
                // The menu resource depends on isActiveForUser, so only the actions listed in the
                // chosen menu can reach the branches below.
                if (data.isActiveForUser) {
                    popup.inflate(R.menu.custom_route_list_popmenu)
                } else {
                    popup.inflate(R.menu.custom_route_list_non_premium_popupmenu)
                }
                // Known ids return true to mark the click as handled. navigate receives
                // serializedRoute, while every other action receives the route's uuid.
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {

                        R.id.m_open -> {
                            popupMenuItemClick.open(data.uuid)
                            true
                        }
                        R.id.m_navigation -> {
                            popupMenuItemClick.navigate(data.serializedRoute)
                            true
                        }
                        R.id.m_create_copy -> {
                            popupMenuItemClick.createCopy(data.uuid)
                            true
                        }
                        R.id.m_rename -> {
                            popupMenuItemClick.rename(data.uuid)
                            true
                        }
                        R.id.m_delete -> {
                            popupMenuItemClick.delete(data.uuid)
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
                popup.show()
            }
        }
    }

    inner class CustomRouteCarouselHolder(
        private val binding: ItemCustomRouteCarouselBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CustomRouteListAdapterDisplayDataCarousel) {
            // Disposing cancels any request still pending on this recycled ImageView. Without it,
            // an older card's preview could finish later and overwrite this one.
            CoilUtils.dispose(binding.ivRoutePreview)
            // Show the loading indicator only while no preview image is displayed
            binding.cpImageLoadingIndicator.isVisible = binding.ivRoutePreview.drawable == null

            // The preview drawable is not cleared before loading. A recycled view therefore keeps
            // showing its previous image, with the indicator hidden, until this request succeeds.
            val request = ImageRequest.Builder(itemView.context.applicationContext)
                .data(data.previewUrl)
                .target(object : Target {
                    // onStart and onError do nothing, so if the load fails the indicator keeps
                    // whatever visibility was set before the request.
                    override fun onStart(placeholder: Drawable?) {
                    }

                    // On success the loaded drawable is set and the loading indicator is hidden.
                    override fun onSuccess(result: Drawable) {
                        binding.ivRoutePreview.setImageDrawable(result)

                        binding.cpImageLoadingIndicator.isVisible = false
                    }

                    override fun onError(error: Drawable?) {
                    }
                })
                .build()
            Coil.imageLoader(itemView.context.applicationContext).enqueue(request)

            binding.tvTitle.text = data.name
            binding.tvDuration.text = data.formattedDurationSeconds
            binding.tvDistance.text = data.formattedDistanceMeters

            // The listener is attached only when a carousel callback exists, and it captures this
            // bind's uuid.
            carouselItemClick?.let { function ->
                binding.root.setOnClickListener{
                     function(data.uuid)
                }
            }
        }
    }

    /**
     * These values are only compared with each other, so they just need to be distinct. For
     * example, a route item gives 0, which selects CustomRouteHolder in onCreateViewHolder.
     */
    companion object {
        private const val HEADER_SECTION_VIEW_TYPE = 1
        private const val CUSTOM_ROUTE_HOLDER_VIEW_TYPE = 0
        private const val CUSTOM_ROUTE_CAROUSEL_VIEW_TYPE = 2
    }
}
