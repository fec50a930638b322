/*
 * Shows the detail sheet for an area. It watches the shared detail view model for the selected
 * place and passes that place's id to its own area model. When the area detail arrives, it fills
 * in the title, counts, description, photo and icon. The name and icon are refreshed both when the
 * favorite changes and when the area loads, because each reads the other's current value. The two
 * direction chips turn the loaded area into a routing stop and post a navigation action back to
 * the detail view model. The binding exists only between onCreateView and onDestroyView.
 */
package org.tallemex.ui.main.places

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

import coil.Coil
import coil.request.ImageRequest

import org.tallemex.R
import org.tallemex.toHtmlSpanned
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentAreaDetailBinding
import org.tallemex.model.RoutingStop
import org.tallemex.view.pro.ProChip
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AreaDetailFragment : LocationDetailBaseFragment() {

    companion object {
        @JvmStatic
        fun getInstance(scope: String): AreaDetailFragment {
            // Stores the scope under the "vmScope" argument key, and the framework keeps fragment
            // arguments across recreation.
            return AreaDetailFragment().also {
                val b = Bundle()
                b.putString("vmScope", scope)
                it.arguments = b
            }
        }
    }

    private val formattingComponent by inject<FormattingComponent>()
    private val areaModel by viewModel<AreaDetailViewModel>()

    private var _binding: FragmentAreaDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override val favorChip: ProChip get() = binding.favorChip
    override val renameChip: ProChip get() = binding.renameChip

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAreaDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null place is ignored, so the area model keeps the last id it was given.
        detailViewModel.mediatedPlace.observe(viewLifecycleOwner) {
            if (it != null)
                areaModel.setAreaId(it.id)
        }

        detailViewModel.distance.observe(viewLifecycleOwner) {
            if (it == null)
                binding.tvDistance.text = null
            else {
                binding.tvDistance.text = formattingComponent.formatAsLowPrecisionDistanceString(it)
            }
        }

        // When the favorite is null, the name falls back to the area's name and the icon falls
        // back to the plain city drawable.
        detailViewModel.favorite.observe(viewLifecycleOwner) {
            updateName()
            updateIcon()
        }

        detailViewModel.showBikeSharingDirections.observe(viewLifecycleOwner) {
            binding.useBikeSharing.visibility = if (it) View.VISIBLE else View.GONE
        }
        detailViewModel.showDirections.observe(viewLifecycleOwner) {
            binding.goThereChip.visibility = if (it) View.VISIBLE else View.GONE
        }

        areaModel.area.observe(viewLifecycleOwner) {
            // A null area skips every update, so whatever was shown before stays on screen.
            if (it == null) return@observe

            updateName()
            updateIcon()

            formatOrHide(binding.tvTours, it.tourCount, R.string.layers_tours_title)
            // osmPoiCount is used only when poiCount is null, so a poiCount of 0 hides the row
            // instead of falling back.
            if (it.poiCount != null)
                formatOrHide(binding.tvPois, it.poiCount, R.string.layers_cities_touristic_hotspots)
            else
                formatOrHide(binding.tvPois, it.osmPoiCount, R.string.layers_cities_touristic_hotspots)

            binding.tvTitle.text = getString(R.string.bottom_sheet_Premium_maps_about_title, it.name)
            if (it.description != null)
                binding.tvDescription.text = it.description.toHtmlSpanned()
            else
                binding.tvDescription.text = getString(R.string.bottom_sheet_Premium_maps_about_default_description, it.name)
            // Without this, links in the HTML description would not respond to taps.
            binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()

            if (it.photographUrl != null) {
                binding.ivImage.visibility = View.VISIBLE
                Coil.imageLoader(binding.ivImage.context).enqueue(ImageRequest.Builder(binding.ivImage.context)
                    .data(it.photographUrl)
                    .target(binding.ivImage)
                    .build())
            } else {
                binding.ivImage.visibility = View.GONE
            }

            // Adjust the orientation of our linear layout.
            if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
                // Wait till the layout is finished and our textviews
                // have their correct dimensions.
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed first so the check runs once per emission and listeners do not
                        // pile up each time the area is emitted again.
                        view.removeOnLayoutChangeListener(this)
                        // Two rows that each fit on one line sum to 2. Anything more, such as 2 +
                        // 1 = 3, means a row wrapped, so the rows are stacked. Nothing here
                        // switches back to horizontal.
                        if (binding.tvTours.lineCount + binding.tvPois.lineCount > 2
                            && binding.llMetrics.orientation == LinearLayout.HORIZONTAL)
                            binding.llMetrics.orientation = LinearLayout.VERTICAL
                    }
                })
            } else if (binding.tvTours.lineCount + binding.tvPois.lineCount > 2
                && binding.llMetrics.orientation == LinearLayout.HORIZONTAL)
                binding.llMetrics.orientation = LinearLayout.VERTICAL
        }

        binding.useBikeSharing.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.PlaceDetail.showBikeSharingRoute(detailViewModel.mediatedPlace.value?.type))
            startNavigation(true)
        }
        binding.goThereChip.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.PlaceDetail.showRoute(detailViewModel.mediatedPlace.value?.type))
            startNavigation(false)
        }

        detailViewModel.notifyPeekHeightOutdated()
    }

    private fun startNavigation(useBikeSharing: Boolean) {
        // If no area has loaded yet, a tap on either chip does nothing.
        areaModel.area.value?.let {
            val stop = RoutingStop(it.lat, it.lon, it.name, null, false, true)
            detailViewModel.setInvokedAction(StartNavigationAction(stop, useBikeSharing))
        }
    }

    private fun updateName() {
        // A blank favorite name, such as "  ", counts as absent, so the area's own name is shown
        // instead.
        val title = detailViewModel.favorite.value?.name?.ifBlank { null } ?: areaModel.area.value?.name
        binding.tvCityName.text = title
    }
    private fun updateIcon() {
        val icon = when (detailViewModel.favorite.value) {
            null -> R.drawable.ic_freemium_city
            else -> R.drawable.ic_marker_favorite_city
        }
        // The drawable is loaded through Coil, the same way as the area photo.
        Coil.imageLoader(binding.locImage.context).enqueue(ImageRequest.Builder(binding.locImage.context)
            .data(icon)
            .target(binding.locImage)
            .build())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    private fun formatOrHide(view: TextView, value: Int?, @StringRes templateResId: Int) {
        // Zero or negative counts are hidden just like null. For example, a tourCount of 0 hides
        // tvTours, while 12 shows the template filled with the formatted 12.
        if (value == null || value <= 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = getString(templateResId, formattingComponent.formatAsInteger(value))
        }
    }
}
