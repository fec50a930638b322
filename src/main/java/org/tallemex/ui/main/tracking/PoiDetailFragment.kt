/*
 * Shows the detail sheet for a point of interest. It watches the shared detailViewModel for the
 * selected place and asks poiViewModel to load the full Poi. Each time that Poi arrives, it
 * redraws the name, icon, category, tail image, HTML description, bike-sharing counts and a row of
 * action chips. Chip clicks either log an analytics event and hand an action object to
 * detailViewModel.setInvokedAction, or open a web page, external link or share sheet. The binding
 * and the favorite and rename chips exist only between onCreateView and onDestroyView, and opening
 * a web action makes the next onResume force a reload of the Poi.
 */
package org.tallemex.ui.main.tracking

import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import com.google.android.material.chip.Chip
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentPoiDetailBinding
import org.tallemex.model.Poi
import org.tallemex.model.RoutingStop
import org.tallemex.model.containsBikeSharingOverviewInformation
import org.tallemex.model.isAvailableForDropOff
import org.tallemex.model.isAvailableForPickUp
import org.tallemex.observeOnce
import org.tallemex.openLink
import org.tallemex.repository.search.TourRepository
import org.tallemex.share
import org.tallemex.ui.main.places.AddStopAction
import org.tallemex.ui.main.places.LocationDetailBaseFragment
import org.tallemex.ui.main.places.SetPickUpStationAction
import org.tallemex.ui.main.places.SetReturnStationAction
import org.tallemex.ui.main.places.StartNavigationAction
import org.tallemex.ui.web.WebActivity
import org.tallemex.view.pro.ProChip
import timber.log.Timber

/**
 * Place detail screen for Poi objects; shared selection state comes from detailViewModel,
 * Poi-specific loading from poiViewModel.
 */
class PoiDetailFragment : LocationDetailBaseFragment() {

    private val poiViewModel: PoiViewModel by viewModel()

    /**
     * Backing field for the view binding; it is null before onCreateView and after onDestroyView,
     * so the binding getter throws if used outside that window.
     */
    private var _binding: FragmentPoiDetailBinding? = null
    private val binding get() = _binding!!
    /**
     * Favorite and rename chips created in initFavorChips and exposed to the base class through
     * favorChip and renameChip; they stay null for free bikes.
     */
    private var _favChip: ProChip? = null
    private var _renameChip: ProChip? = null

    /**
     * Set when a web action page is opened so the Poi is reloaded once the user comes back.
     */
    private var shouldUpdate = false
    private val repository: TourRepository by inject()
    private val formattingComponent: FormattingComponent by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPoiDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows the bike-sharing stats row only when the Poi carries overview information; free bikes
     * keep the row and walking time but hide bike and dock counts.
     */
    private fun setBikeSharingItems(place: Poi) {
        val isVisible =
            place.containsBikeSharingOverviewInformation()
        binding.hsBsStatsContainer.isVisible = isVisible

        if (binding.hsBsStatsContainer.isVisible) {
            binding.tvWalkingTime.isVisible = binding.hsBsStatsContainer.isVisible

            // This text is written by the distance observer, so when no distance has been
            // formatted yet the walking time is hidden; visibility is decided only here, on each
            // Poi redraw.
            val text = binding.tvWalkingTime.text
            if (text.isNullOrEmpty()) binding.tvWalkingTime.isVisible = false

            // Comparing with true treats a null isFreeBike as a station.
            val isLastStation: Boolean = place.isFreeBike == true

            binding.tvBikeCount.isVisible = !isLastStation
            binding.tvDockCount.isVisible = !isLastStation

            if (isLastStation) return

            // The count picks the plural form and the formatted count fills the string, with null
            // counts shown as 0; for example 1 bike selects the singular form and 3 the plural
            // one.
            binding.tvBikeCount.text =
                resources.getQuantityString(
                    R.plurals.bike_sharing_number_of_bikes,
                    place.numberOfAvailableBikes ?: 0,
                    formattingComponent.formatAsInteger(place.numberOfAvailableBikes ?: 0)
                )
            binding.tvDockCount.text =
                resources.getQuantityString(
                    R.plurals.bike_sharing_number_of_docks,
                    place.numberOfAvailableDocks ?: 0,
                    formattingComponent.formatAsInteger(place.numberOfAvailableDocks ?: 0)
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the fetch request from the mediated place; url and id may be null, but a missing
        // type skips the fetch entirely.
        detailViewModel.mediatedPlace.observe(viewLifecycleOwner) {
            val isoService: String? = it?.detail_url
            val poiId: String? = it?.id
            val type = it?.type ?: return@observe
            poiViewModel.setPoiDetailInfo(PoiViewModel.FetchPoiDetailInfo(isoService, poiId, type))
        }

        // Favorite state changes both the shown title and the marker icon.
        detailViewModel.favorite.observe(viewLifecycleOwner) {
            updateTitle()
            updateIcon()
        }

        detailViewModel.showChooseOptionsForRentalStations.observe(viewLifecycleOwner) { showChooseOptions ->
            poiViewModel.setShowChooseOptionsForRentalStations(showChooseOptions)
        }

        // Only sets the text; whether the walking time is visible is decided in
        // setBikeSharingItems the next time the Poi is drawn.
        detailViewModel.distance.observe(viewLifecycleOwner) { distanceInMeters ->
            binding.tvWalkingTime.text =
                formattingComponent.formatWalkingDistanceToTime(distanceInMeters)
        }

        // Redraws the whole sheet for each loaded Poi; a null value leaves the previous content in
        // place.
        poiViewModel.poi.observe(viewLifecycleOwner) { poi ->
            Timber.d("POI changed: $poi")
            if (poi == null) return@observe

            // Passes the Poi's icon URL back to the shared view model under its id.
            detailViewModel.updateIconUrl(poi.id, poi.iconUrl)

            binding.poiCategory.text = poi.categoryTitle
            binding.poiCategory.isVisible = !poi.categoryTitle.isNullOrBlank()
            binding.poiTailIV.load(poi.tailImageUrl)
            binding.poiTailIV.isVisible = !poi.tailImageUrl.isNullOrBlank()
            // API 24 and later use FROM_HTML_MODE_LEGACY, older devices the one-argument form; a
            // null or empty description clears the text.
            binding.poiDescription.text = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && !poi.shortDescription.isNullOrEmpty() ->
                    Html.fromHtml(poi.shortDescription, Html.FROM_HTML_MODE_LEGACY)

                !poi.shortDescription.isNullOrEmpty() ->
                    Html.fromHtml(poi.shortDescription)

                else -> null
            }
            // updateTitle and updateIcon read poiViewModel.poi.value, which now holds this Poi, so
            // they must run inside this observer.
            updateTitle()
            updateIcon()
            setBikeSharingItems(poi)

            // Clears the group before re-adding so repeated emissions do not duplicate chips; the
            // order of the init calls below is the order the chips appear in.
            binding.poiActionChipGroup.removeAllViews()

            initStartTourChip()
            initGoToChip(poi)
            initBikeSharingPickUpChip(poi)
            initBikeSharingReturnChip(poi)
            initAddStopChip(poi)
            initUseBikeSharingChip(poi)
            initActionChips(poi)
            initFavorChips(poi)
            initShareChip(poi)

            // Chip and text changes alter the sheet height, so the collapsed height is flagged for
            // recalculation after everything is added.
            detailViewModel.notifyPeekHeightOutdated()
        }
    }

    /**
     * Added only when the Poi allows pick-up; its visibility afterwards follows
     * showChooseOptionsForRentalStations through the observer that receives the chip.
     */
    private fun initBikeSharingPickUpChip(poi: Poi) {
        if (!poi.isAvailableForPickUp()) return
        createActionChip().apply {
            text = getString(R.string.poi_action_bs_pickup)
            chipIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_poi_bs_pickup,
                context.theme
            )
            setOnClickListener {
                setAsPickUpStation()
            }

            poiViewModel.showChooseOptionsForRentalStations.observe(
                viewLifecycleOwner,
                PoiDetailFragmentInitBikeSharingPickUpChipClosure1x2(this)
            )

            binding.poiActionChipGroup.addView(this)
        }
    }

    /**
     * Uses the mediated place rather than the loaded Poi; when no place is set the click only logs
     * the event.
     */
    private fun setAsPickUpStation() {
        analytics.trackEvent(AnalyticsEvents.PlaceDetail.setAsBikeSharingPickUp())
        detailViewModel.mediatedPlace.value?.let {
            detailViewModel.setInvokedAction(SetPickUpStationAction(it))
        }
    }

    /**
     * Mirrors the pick-up chip for drop-off, driven by the same choose-options flag.
     */
    private fun initBikeSharingReturnChip(poi: Poi) {
        if (!poi.isAvailableForDropOff()) return
        createActionChip().apply {
            text = getString(R.string.poi_action_bs_return)
            chipIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_poi_bs_return,
                context.theme
            )
            setOnClickListener {
                setAsReturnStation()
            }

            poiViewModel.showChooseOptionsForRentalStations.observe(
                viewLifecycleOwner,
                PoiDetailFragmentInitBikeSharingReturnChipClosure1x2(this)
            )
            binding.poiActionChipGroup.addView(this)
        }
    }

    private fun setAsReturnStation() {
        analytics.trackEvent(AnalyticsEvents.PlaceDetail.setAsBikeSharingReturn())
        detailViewModel.mediatedPlace.value?.let {
            detailViewModel.setInvokedAction(SetReturnStationAction(it))
        }
    }

    /**
     * One chip per Poi action; a web URL wins over an external URL, and an action with neither
     * only logs the analytics event.
     */
    private fun initActionChips(poi: Poi) {
        for (action in poi.actions) {
            createActionChip().apply {
                text = action.title
                setOnClickListener {
                    analytics.trackEvent(AnalyticsEvents.PlaceDetail.customAction(poi.id))
                    if (!action.webUrl.isNullOrBlank()) {
                        startActivity(WebActivity.getIntent(requireContext(), action.webUrl))
                        // Makes onResume reload the Poi after the web page closes, since the
                        // action may have changed its data.
                        shouldUpdate = true
                    } else if (!action.externalUrl.isNullOrBlank()) {
                        analytics.trackOutlink(action.externalUrl)
                        requireContext().openLink(action.externalUrl)
                    }
                }

                // A blank color counts as absent; otherwise it must be a string Color.parseColor
                // accepts, such as "#1E88E5", which then fills background and stroke while text
                // and icon turn white.
                val color = action.brandingColor?.takeIf { it.isNotBlank() }
                if (color != null) {
                    val colorStateList = ColorStateList.valueOf(Color.parseColor(color))
                    chipBackgroundColor = colorStateList
                    chipStrokeColor = colorStateList
                    setTextColor(Color.WHITE)
                    chipIconTint = ColorStateList.valueOf(Color.WHITE)
                }

                // The icon is fetched asynchronously through Coil with hardware bitmaps disabled,
                // and the chip is handed to the request target.
                action.iconUrl?.let { iconUrl ->
                    val request = ImageRequest.Builder(requireContext())
                        .data(iconUrl)
                        .allowHardware(false)
                        .target(PoiDetailFragmentInitActionChipsLambdaLambdaInlinedTargetDefaultClosure21x20x1(this))
                        .build()
                    requireContext().imageLoader.enqueue(request)
                }
            }.also { binding.poiActionChipGroup.addView(it) }
        }
    }

    /**
     * Always added; showDirections decides whether it is visible.
     */
    private fun initGoToChip(poi: Poi) {
        createActionChip().apply {
            text = getString(R.string.poi_action_directions)
            chipIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_navigation_24dp,
                context.theme
            )
            setOnClickListener {
                analytics.trackEvent(AnalyticsEvents.PlaceDetail.showRoute(poi.type))
                startNavigation(poi, false)
            }

            detailViewModel.showDirections.observe(
                viewLifecycleOwner,
                PoiDetailFragmentInitGoToChipClosure1x2(this)
            )
            binding.poiActionChipGroup.addView(this)
        }
    }

    /**
     * Always added; showAddStop decides whether it is visible.
     */
    private fun initAddStopChip(poi: Poi) {
        createActionChip().apply {
            text = getString(R.string.poi_action_add_stop)
            chipIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_navigation_24dp,
                context.theme
            )
            setOnClickListener {
                analytics.trackEvent(AnalyticsEvents.PlaceDetail.addStop(poi.type))
                addStop(poi)
            }

            detailViewModel.showAddStop.observe(
                viewLifecycleOwner,
                PoiDetailFragmentInitAddStopChipClosure1x2(this)
            )
            binding.poiActionChipGroup.addView(this)
        }
    }

    /**
     * Starts hidden and becomes visible only through the showBikeSharingDirections observer.
     */
    private fun initUseBikeSharingChip(poi: Poi) {
        createActionChip().apply {
            text = getString(R.string.bike_sharing_title)
            chipIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_cyclist_24dp,
                context.theme
            )
            isVisible = false
            detailViewModel.showBikeSharingDirections.observe(
                viewLifecycleOwner,
                PoiDetailFragmentInitUseBikeSharingChipClosure1x1(this)
            )
            setOnClickListener {
                analytics.trackEvent(AnalyticsEvents.PlaceDetail.showBikeSharingRoute(poi.type))
                startNavigation(poi, true)
            }

            binding.poiActionChipGroup.addView(this)
        }
    }

    /**
     * Builds a stop from the Poi coordinates and name with no summary; useBikeSharing tells the
     * navigation action whether to route with bike sharing.
     */
    private fun startNavigation(poi: Poi, useBikeSharing: Boolean) {
        val stop = RoutingStop(
            latitude = poi.geoCoordinates.latitude,
            longitude = poi.geoCoordinates.longitude,
            name = poi.name,
            summary = null,
        )
        detailViewModel.setInvokedAction(
            StartNavigationAction(stop, useBikeSharing)
        )
    }

    /**
     * Same stop as startNavigation, but appended to the current route instead of starting a new
     * one.
     */
    private fun addStop(poi: Poi) {
        val stop = RoutingStop(
            latitude = poi.geoCoordinates.latitude,
            longitude = poi.geoCoordinates.longitude,
            name = poi.name,
            summary = null,
        )
        detailViewModel.setInvokedAction(
            AddStopAction(stop)
        )
    }

    /**
     * No chip is shown when there is no share text.
     */
    private fun initShareChip(poi: Poi) {
        if (poi.shareText.isNullOrBlank()) return

        createActionChip().apply {
            text = getString(R.string.all_share)
            chipIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_share_24dp,
                context.theme
            )
            setOnClickListener {
                analytics.trackEvent(AnalyticsEvents.PlaceDetail.share(poi.id))
                context.share(poi.shareText, poi.shareSubject)
            }

            binding.poiActionChipGroup.addView(this)
        }
    }

    /**
     * Free bikes get no favorite or rename chips, so both fields stay null.
     */
    private fun initFavorChips(poi: Poi) {
        if (poi.isFreeBike == true) return

        _favChip = ProChip(requireContext()).also { binding.poiActionChipGroup.addView(it) }
        _renameChip = ProChip(requireContext()).also { binding.poiActionChipGroup.addView(it) }
        updateFavorChip()
        updateRenameChip()
    }

    /**
     * A non-blank favorite name wins over the Poi name and is trimmed, so a favorite named "  Home
     * " shows "Home"; a blank or missing favorite falls back to poi.name.
     */
    private fun updateTitle() {
        val poi = poiViewModel.poi.value ?: return
        detailViewModel.favorite.value?.name?.takeIf { it.isNotBlank() }?.let { name ->
            binding.poiName.text = name.trim().toString()
            return
        }
        binding.poiName.text = poi.name
    }

    /**
     * Needs a tour and showStartTour equal to true at the moment the Poi is drawn; both are read
     * once here, not observed.
     */
    private fun initStartTourChip() {
        detailViewModel.tour.value ?: return
        if (detailViewModel.showStartTour.value != true) return
        createActionChip().apply {
            text = getString(R.string.tour_action_start)
            chipIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_navigation_24dp,
                context.theme
            )
            // Loads the tour by id on click and reacts to the first result only.
            setOnClickListener {
                detailViewModel.tour.value?.let { tour ->
                    repository.getTour(tour.id)
                        .observeOnce(
                            viewLifecycleOwner,
                            PoiDetailFragmentInitStartTourChipClosure1x1x1x1(this@PoiDetailFragment)
                        )
                }
            }

            binding.poiActionChipGroup.addView(this)
        }
    }

    /**
     * Inflates with the chip group as parent for layout params but unattached, so callers must add
     * the chip themselves.
     */
    private fun createActionChip() =
        LayoutInflater.from(requireContext())
            .inflate(R.layout.chip_action_poi, binding.poiActionChipGroup, false) as Chip

    /**
     * Priority is: a Poi photo, then the favorite marker, then the Poi icon URL, then the default
     * address marker; the photo and icon views are mutually exclusive.
     */
    private fun updateIcon() {
        val poi = poiViewModel.poi.value ?: return
        val isFavorite = detailViewModel.favorite.value != null
        val iconUrl = poi.iconUrl
        if (poi.imageUrl != null) {
            binding.locImage.isVisible = true
            binding.locIcon.isVisible = false
            binding.locImage.load(poi.imageUrl)
        } else when {
            isFavorite -> setIconFromRes(R.drawable.ic_marker_favorite_poi)
            iconUrl != null -> setIconFromUrl(iconUrl)
            else -> setIconFromRes(R.drawable.ic_marker_address)
        }
    }

    private fun setIconFromRes(@DrawableRes res: Int) {
        binding.locImage.isVisible = false
        binding.locIcon.isVisible = true
        binding.locIcon.load(res)
    }

    private fun setIconFromUrl(url: String) {
        binding.locImage.isVisible = false
        binding.locIcon.isVisible = true
        binding.locIcon.load(url)
    }

    /**
     * Drops view references so the destroyed view hierarchy is not held by the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _favChip = null
        _renameChip = null
        _binding = null
    }

    /**
     * The flag is cleared before reloading so each web visit triggers exactly one forced update.
     */
    override fun onResume() {
        super.onResume()
        if (shouldUpdate) {
            shouldUpdate = false
            poiViewModel.forceUpdate()
        }
    }

    override val favorChip: ProChip? get() = _favChip

    override val renameChip: ProChip? get() = _renameChip

    /**
     * Factory storing the view-model scope under the "vmScope" argument key.
     */
    companion object {
        @JvmStatic
        fun getInstance(scope: String): PoiDetailFragment {
            return PoiDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("vmScope", scope)
                }
            }
        }
    }
}
