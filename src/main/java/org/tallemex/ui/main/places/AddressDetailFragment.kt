/*
 * Shows the details of one address in a bottom-sheet style view and turns the user's button taps
 * into routing actions. An address from the base class's detailViewModel is handed to
 * addressModel, whose geocodedPlace result then drives the description, the name and the icon. A
 * geocoded result can also be pushed back into the shared search term and into detailViewModel.
 * The chips post StartNavigationAction or AddStopAction through setInvokedAction. The view binding
 * is valid only between onCreateView and onDestroyView, and every observer is tied to
 * viewLifecycleOwner so that it stops when the view is destroyed.
 */
package org.tallemex.ui.main.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible

import coil.load
import coil.util.CoilUtils

import org.tallemex.R
import org.tallemex.combineWith
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentAddressDetailBinding
import org.tallemex.model.RoutingStop
import org.tallemex.model.summary
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.view.pro.ProChip
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class AddressDetailFragment : LocationDetailBaseFragment() {

    private var _binding: FragmentAddressDetailBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, so it may only be used
     * while a view exists.
     */
    private val binding get() = _binding!!

    /**
     * mainModel is shared with the hosting activity's scope, while addressModel is scoped to this
     * fragment alone.
     */
    private val mainModel: MainViewModel by sharedViewModel()
    private val addressModel: AddressDetailViewModel by viewModel()

    private val formattingComponent: FormattingComponent by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddressDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        detailViewModel.address.observe(viewLifecycleOwner) { item ->
            Timber.d("Got address: $item")
            // A null address is ignored, which leaves the last shown place in place.
            item?.let {
                addressModel.setEmptySearchResult(it)
            }
        }

        addressModel.geocodedPlace.observe(viewLifecycleOwner) { item ->
            Timber.d("Got address (geocoded): $item")
            // A place that was really geocoded, and whose id is not "clicked", is written back as
            // the search term and as detailViewModel's result. Any other place only refreshes the
            // name and the icon here.
            if (item.id != "clicked" && addressModel.wasGeocoded) {
                mainModel.currentSearchTerm.postValue(item.title)
                detailViewModel.setSearchResult(item, false)
                binding.locDescription.text = item.summary
            } else {
                updateTitle()
                updateIcon()
                binding.locDescription.text = item?.summary
            }
        }
        // The lambda ignores both values and reads title, which itself depends on both sources.
        addressModel.geocodedPlace.combineWith(detailViewModel.favorite) { _, _ ->
            binding.locName.text = title
        }

        detailViewModel.showDirections.observe(viewLifecycleOwner, { binding.goThereChip.isVisible = it })
        detailViewModel.showBikeSharingDirections.observe(viewLifecycleOwner, { binding.useBikeSharing.isVisible = it })
        detailViewModel.showAddStop.observe(viewLifecycleOwner, { binding.addStop.isVisible = it })

        detailViewModel.distance.observe(viewLifecycleOwner, { distance ->
            if (distance == null) {
                // A null distance clears the text rather than showing a zero.
                binding.tvDistance.text = null
            } else {
                binding.tvDistance.text = formattingComponent.formatAsLowPrecisionDistanceString(distance)
            }
        })

        // This source also sets useBikeSharing's visibility, so whichever of it and
        // showBikeSharingDirections emits last decides.
        detailViewModel.isBikeSharingAvailable().observe(viewLifecycleOwner, { binding.useBikeSharing.isVisible = it })

        binding.goThereChip.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.PlaceDetail.showRoute(detailViewModel.address.value?.type))
            Timber.d("Clicked `Go there` with address: " + detailViewModel.address.value)
            startNavigation(false)
        }

        binding.useBikeSharing.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.PlaceDetail.showBikeSharingRoute(detailViewModel.address.value?.type))
            startNavigation(true)
        }

        binding.addStop.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.PlaceDetail.addStop(detailViewModel.address.value?.type))
            addAsStop()
        }

        binding.shareChip.setOnClickListener {
            Toast.makeText(it.context, "not implemented", Toast.LENGTH_SHORT).show()
        }

        detailViewModel.favorite.observe(viewLifecycleOwner) { _ ->
            updateTitle()
            updateIcon()
        }

        detailViewModel.notifyPeekHeightOutdated()
    }

    private fun startNavigation(useBikeSharing: Boolean) {
        // Does nothing without an address, and the !! throws if the address has no coordinates.
        // The stop is named by title, so a favorite's name wins over the geocoded one.
        detailViewModel.address.value?.let {
            val stop = RoutingStop(it.coordinates!!.latitude, it.coordinates!!.longitude, title, it.subtitle)
            detailViewModel.setInvokedAction(StartNavigationAction(stop, useBikeSharing))
        }
    }

    private fun addAsStop() {
        detailViewModel.address.value?.let {
            val stop = RoutingStop(it.coordinates!!.latitude, it.coordinates!!.longitude, title, it.subtitle)
            detailViewModel.setInvokedAction(AddStopAction(stop))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the fragment does not hold on to the destroyed views.
        _binding = null
    }

    private fun updateTitle() {
        binding.locName.text = title
    }

    private fun updateIcon() {
        val snippetUrl = addressModel.geocodedPlace.value?.icon_url
        val target = binding.locImage
        // Cancels any earlier load into this view, so that a slow previous request cannot
        // overwrite the icon chosen below.
        CoilUtils.dispose(target)
        // Icon priority is the favorite marker first, then the place's remote icon URL, then the
        // plain address marker.
        if (detailViewModel.favorite.value != null) {
            target.load(R.drawable.ic_marker_favorite_poi) {}
        } else if (snippetUrl != null) {
            target.load(snippetUrl) {}
        } else {
            target.load(R.drawable.ic_marker_address) {}
        }
    }

    // Favorite name first, then the geocoded title, then a generic fallback.
    private val title: String
        get() {
            // Blank strings count as missing. For example, a favorite named "  " falls through to
            // the geocoded title.
            detailViewModel.favorite.value?.name?.let { it.ifBlank { null } }?.let { return it }
            addressModel.geocodedPlace.value?.title?.let { it.ifBlank { null } }?.let { return it }
            return getString(R.string.navigation_poi_clicked)
        }

    /**
     * Hands this layout's chips to the base class.
     */
    override val favorChip: ProChip
        get() = binding.favorChip

    override val renameChip: ProChip
        get() = binding.renameChip

    companion object {

        @JvmStatic
        fun getInstance(scope: String): AddressDetailFragment {
            val instance = AddressDetailFragment()
            val args = Bundle()
            // The scope is stored in the fragment arguments under "vmScope", so it survives the
            // fragment being recreated by the framework.
            args.putString("vmScope", scope)
            instance.arguments = args
            return instance
        }
    }
}
