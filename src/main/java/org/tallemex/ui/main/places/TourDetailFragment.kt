package org.tallemex.ui.main.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.tallemex.adapter.TourPoiAdapter
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentTourDetailBinding
import org.tallemex.share
import org.tallemex.toHtmlSpanned
import org.tallemex.view.pro.ProChip
import org.koin.android.ext.android.inject

/** The place sheet of a tour: its route's figures, description, height profile and POIs; favour, share, start. */
class TourDetailFragment : LocationDetailBaseFragment() {

    private var _binding: FragmentTourDetailBinding? = null
    private val binding get() = _binding!!

    private val formattingComponent: FormattingComponent by inject()
    private val poiAdapter = TourPoiAdapter()

    override val favorChip: ProChip get() = binding.favorChip
    override val renameChip: ProChip get() = binding.renameChip

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTourDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.poiList.adapter = poiAdapter
        // a POI of the tour opens its own sheet; going back shows the tour again
        poiAdapter.setCallback { detailViewModel.setSearchResult(it, fromTourLayer = true) }

        detailViewModel.tourDetails.observe(viewLifecycleOwner) { tour ->
            if (tour == null) return@observe
            val route = tour.route
            updateName()
            binding.tvTourDistance.text = formattingComponent.formatAsDistanceString(route.distance)
            binding.tvArrival.text = formattingComponent.getArrivalTime(route.duration * 1000L)
            binding.tvElevationGain.text = formattingComponent.formatAsDistanceString(route.elevationGain)
            binding.tvElevationLoss.text = formattingComponent.formatAsDistanceString(route.elevationLoss)
            binding.tvDescription.text = (tour.longDescription ?: tour.shortDescription)?.toHtmlSpanned()
            binding.locImage.isVisible = tour.imageUrl != null
            binding.locImage.load(tour.imageUrl)
            binding.tvPoisTitle.isVisible = tour.pois.isNotEmpty()
            poiAdapter.setItems(tour.pois)
            binding.shareTourChip.isVisible = !tour.shareText.isNullOrBlank()
            detailViewModel.notifyPeekHeightOutdated()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailViewModel.heightChartDataForTour.collectLatest {
                    binding.heightProfile.setUnit(it.unitSystem)
                    binding.heightProfile.setData(it.pointList, viewLifecycleOwner.lifecycleScope)
                }
            }
        }

        detailViewModel.distance.observe(viewLifecycleOwner) {
            binding.tvDistance.text = it?.let { distance -> formattingComponent.formatAsLowPrecisionDistanceString(distance) }
        }

        detailViewModel.favorite.observe(viewLifecycleOwner) { updateName() }

        detailViewModel.showStartTour.observe(viewLifecycleOwner) { binding.startTourChip.isVisible = it }

        binding.startTourChip.setOnClickListener {
            detailViewModel.tourDetails.value?.let { tour ->
                analytics.trackEvent(AnalyticsEvents.PlaceDetail.startTour(tour.id))
                detailViewModel.setInvokedAction(StartTourAction(tour.route, tour.id))
            }
        }

        binding.shareTourChip.setOnClickListener {
            detailViewModel.tourDetails.value?.let { tour ->
                analytics.trackEvent(AnalyticsEvents.PlaceDetail.share(tour.id))
                it.context.share(tour.shareText!!, tour.shareSubject)
            }
        }
    }

    private fun updateName() {
        binding.tourName.text = detailViewModel.favorite.value?.name?.ifBlank { null }
            ?: detailViewModel.tourDetails.value?.name
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun getInstance(scope: String): TourDetailFragment {
            return TourDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("vmScope", scope)
                }
            }
        }
    }
}
