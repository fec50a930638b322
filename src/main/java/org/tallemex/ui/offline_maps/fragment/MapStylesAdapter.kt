/*
 * Binds a list that mixes a subscribe banner, section titles and map style items. Each item maps
 * to view type 0, 1 or 2, and that number indexes both the bindings list and the branches in
 * bindItem. Clicks on the banner and on a style card are forwarded to the MapStylesAdapterActions
 * passed in. Every binding is inflated with the owning fragment's inflater and root view.
 */
package org.tallemex.ui.offline_maps.fragment

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import coil.load
import coil.util.CoilUtils
import org.tallemex.R
import org.tallemex.adapter.GenericAdapter
import org.tallemex.databinding.ItemMapStylesMapStyleBinding
import org.tallemex.databinding.ItemMapsFreeAndSponsoredSectionTitleBinding
import org.tallemex.databinding.ItemMapsSubscribeBannerBinding
import org.tallemex.getColorFromAttr

/**
 * Map styles adapter that supports a subscribe banner header and multiple separated map styles.
 */
class MapStylesAdapter<T>(
    diffUtil: DiffUtil.ItemCallback<T>,
    private val mapStylesAdapterActions: MapStylesAdapterActions,
    private val owner: Fragment
) : GenericAdapter<T>(diffUtil) {

    /**
     * The order must match the view types from getItemViewType. owner.view is cast to ViewGroup,
     * so rows can only be created while the fragment has a view.
     */
    override val bindings: List<() -> ViewBinding> = listOf(
        { ItemMapsSubscribeBannerBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) },
        { ItemMapsFreeAndSponsoredSectionTitleBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) },
        { ItemMapStylesMapStyleBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) }
    )

    /**
     * Any item type other than these three throws IllegalArgumentException.
     */
    override val getItemViewType: (T) -> Int = {
        when (it) {
            is MapStylesHeader -> 0
            is MapStylesSectionTitle -> 1
            is MapStylesStyleItem -> 2
            else -> throw IllegalArgumentException()
        }
    }

    override val bindItem: (T, ViewBinding, Int) -> Unit = { item, viewBinding, viewType ->
        when (viewType) {
            0 -> with(viewBinding as ItemMapsSubscribeBannerBinding) {
                title.setText(R.string.map_styles_subscribe_title)
                msg.setText(R.string.map_styles_subscribe_msg)
                holderIv.setImageResource(R.drawable.ic_premium_color_pallete)
                subscribeView.setOnClickListener {
                    mapStylesAdapterActions.subscribeBannerClicked()
                }
            }

            1 ->
                with((viewBinding as ItemMapsFreeAndSponsoredSectionTitleBinding).tvTitle) {
                    // The section title's backgroundColor, title and textColor are resource ids,
                    // resolved here through the context.
                    with(item as MapStylesSectionTitle) {
                        setBackgroundColor(
                            ContextCompat.getColor(owner.requireContext(), backgroundColor)
                        )
                        text = context?.getString(title)
                        setTextColor(
                            ContextCompat.getColor(owner.requireContext(), textColor)
                        )
                    }
                }

            2 ->
                with((viewBinding as ItemMapStylesMapStyleBinding)) {
                    bindMapStyle(this, (item as MapStylesStyleItem).mapStyleUiWrapper)
                }

            else -> throw IllegalArgumentException()
        }
    }

    private fun bindMapStyle(
        viewBinding: ItemMapStylesMapStyleBinding,
        mapStyleUiWrapper: MapStyleUiWrapper
    ) {
        with(viewBinding) {
            /**
             * Show the premium marker if the map style is premium only.
             */
            ivPremiumMarker.isGone = !mapStyleUiWrapper.mapStyle.isPremiumOnly

            /**
             * Show the separator depending if we should. For example, we have to hide the
             * separator from the latest map styles list item.
             */
            separator.isVisible = mapStyleUiWrapper.showSeparator

            /**
             * Color the onscreen element accordingly if we should.
             */
            mcvMapStyleContainer.setStrokeColor(
                if (mapStyleUiWrapper.strokeColor == R.attr.brandColor) {
                    // R.attr.brandColor is a theme attribute rather than a color resource, so it
                    // is resolved through the theme. Any other value is read as a color resource
                    // id.
                    owner.requireContext().getColorFromAttr(mapStyleUiWrapper.strokeColor)
                } else {
                    ContextCompat.getColor(owner.requireContext(), mapStyleUiWrapper.strokeColor)
                }
            )

            /**
             * Load the map style image. We dispose of this request before initiating it again.
             */
            with(ivMapStyle) {
                CoilUtils.dispose(this)
                load(mapStyleUiWrapper.mapStyle.imageUrl)
            }

            tvTitle.text = mapStyleUiWrapper.mapStyle.name

            // A new listener is set on every bind and captures this row's wrapper, so a recycled
            // view reports the item it currently shows.
            mcvMapStyleContainer.setOnClickListener {
                mapStylesAdapterActions.select(mapStyleUiWrapper)
            }
        }
    }
}
