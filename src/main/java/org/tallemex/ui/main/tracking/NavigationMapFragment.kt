/*
 * Runs the main map screen. It connects a shared map owner, a sheet for the selected place, a
 * sheet for the active tracking session and a set of floating buttons to LiveData and flows from
 * several shared view models. onViewCreated installs every observer and listener against
 * viewLifecycleOwner. initMapBoxView waits for the map and then sets the first camera zoom, the
 * attribution margins, the displayed layers and the gesture listeners. Tracking starts through
 * validateLocationAndStartTracking, which first asks for location permission and then for GPS; a
 * pending flag lets the permission and provider observers retry that check later. The binding and
 * both sheet behaviours exist only between onCreateView and onDestroyView. The two broadcast
 * receivers are registered on the first tracking-state emission and unregistered in onDetach.
 */
package org.tallemex.ui.main.tracking

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.judemanutd.autostarter.AutoStartPermissionHelper
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import net.elvifen.mapwrapper.MapLayer
import org.tallemex.NoBottomInset
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.collapse
import org.tallemex.collectLatestWhileCreated
import org.tallemex.hasLocationPermission
import org.tallemex.hide
import org.tallemex.isNotHidden
import org.tallemex.show
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.components.collision.CollisionAlertComponent
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.ping.PingWrapper
import org.tallemex.components.ping.installButton
import org.tallemex.databinding.FragmentNavigationMapBinding
import org.tallemex.mapbox.layer.CurrentLocationLayer
import org.tallemex.mapbox.layer.FreeAreasLayer
import org.tallemex.mapbox.layer.PingLayer
import org.tallemex.mapbox.layer.TrackingLayer
import org.tallemex.model.ConsumableSearchResult
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StartMode
import org.tallemex.model.TrackingStatus
import org.tallemex.ping.PingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.service.TrackingService
import org.tallemex.ui.base.BaseMapFragment
import org.tallemex.ui.dialog.BatteryOptimizationDialog
import org.tallemex.ui.dialog.FreemiumCityPromotionDialog
import org.tallemex.ui.layers.LayerSelectionBottomSheetFragment
import org.tallemex.ui.main.bottomsheet.SliderAdapter
import org.tallemex.ui.main.places.LocationDetailViewModel
import org.tallemex.ui.main.places.PlaceBottomSheetWrapper
import org.tallemex.ui.main.places.StartNavigationAction
import org.tallemex.ui.main.places.StartTourAction
import org.tallemex.ui.main.viewmodels.Fine
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.ui.offline_maps.activity.OfflineMapsActivity
import org.tallemex.ui.shop.ShopActivity
import org.tallemex.ui.smarttracking.SmartTrackingFlow
import org.tallemex.util.BottomSheetCallback
import org.tallemex.util.navigateSafely
import org.tallemex.util.coilutil.loadBrandedLogo
import org.tallemex.view.setOnSingleClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

class NavigationMapFragment : BaseMapFragment() {

    companion object {
        /**
         * Used twice: as the Koin qualifier of the shared LocationDetailViewModel below, and as
         * the modelScope handed to PlaceBottomSheetWrapper in onViewCreated.
         */
        const val LOCATION_DETAIL_SCOPE = "map"
        /**
         * Applied once per fragment instance in initMapBoxView, before any focus on the user, so
         * the camera starts at zoom level 0.
         */
        private const val INITIAL_ZOOM = 0.0
        private const val DEFAULT_ZOOM = 16.0
        private const val COARSE_ZOOM = 12.0
        private const val SHOW_FREEMIUM_AREAS_ZOOM = 4.0

        /**
         * Action handled by ShowLayersReceiver. It is registered with RECEIVER_NOT_EXPORTED, so
         * broadcasts from other apps do not reach it.
         */
        const val INTENT_SHOW_LAYERS = "org.tallemex.SHOW_LAYERS"

        /**
         * Action handled by StartTrackingReceiver, which runs the same precondition check as the
         * start button. It is registered not exported, like the layers action.
         */
        const val INTENT_CLICK_TRACKING_BUTTON = "org.tallemex.CLICK_TRACKING_BUTTON"
    }

    /**
     * Both clearPoi and searchResult are read in onViewCreated, and clear() is called on each of
     * them once it has been read.
     */
    private val args: NavigationMapFragmentArgs by navArgs()

    /**
     * sharedViewModel resolves these instances from the activity, so other fragments of the same
     * activity get the same MainViewModel, NavigationMapViewModel and qualified
     * LocationDetailViewModel.
     */
    internal val model: MainViewModel by sharedViewModel()
    internal val navigationModel: NavigationMapViewModel by sharedViewModel()
    internal val locationDetailViewModel: LocationDetailViewModel by sharedViewModel(
        qualifier = named(LOCATION_DETAIL_SCOPE)
    )
    /**
     * Scoped to this fragment alone, unlike the shared models above.
     */
    internal val popupHostViewModel: PopupHostViewModel by viewModel()
    internal val featureFlags: FeatureFlagComponent by inject()
    internal val settings: SettingsRepository by inject()

    /**
     * The receivers are created together with the fragment, but they are only registered once the
     * trackingState observer fires.
     */
    private val startTrackingReceiver = StartTrackingReceiver()
    private val showLayersReceiver = ShowLayersReceiver()
    /**
     * Guards the one-time registration in the trackingState observer. onDetach sets it back to
     * false, so a fragment that is attached again registers the receivers again.
     */
    private var receiversRegistered = false
    internal val collisionAlert: CollisionAlertComponent by inject()
    private val pingWrapper: PingWrapper by inject()
    private val pingComponent: PingComponent by inject()

    /**
     * getLayerForId returns this single injected instance for "local:current.location". The ping
     * and tracking layers, in contrast, are built anew each time they are first needed.
     */
    private val currentLocationLayer: CurrentLocationLayer by inject()

    // Refresh the map and the free areas layer after returning from the offline maps screen
    private val offlineMapsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK triggers this refresh. The free-areas layer is bound to the current
            // view lifecycle.
            mapOwner.getMapAsync(NavigationMapFragmentOfflineMapsLauncherClosure1x1)
            mapOwner.addLayer(
                FreeAreasLayer(model.freeAreas, model.isFavoritesLayerShown),
                viewLifecycleOwner
            )
            // getLayerForId has no case for "layer:free_areas". So updateDisplayedLayers never
            // puts this instance into currentlyDisplayedLayers, and it never removes it from the
            // map either.
            navigationModel.addLayer("layer:free_areas")
        }
    }

    /**
     * Holds the layer instances that updateDisplayedLayers has added, matched by layerId against
     * navigationModel.displayedLayers. It belongs to the fragment rather than the view. After the
     * view is recreated, the instances already listed here are added to the map again rather than
     * rebuilt.
     */
    private val currentlyDisplayedLayers = mutableSetOf<MapLayer>()

    private var _binding: FragmentNavigationMapBinding? = null
    /**
     * Only ever use this between onCreateView and onDestroyView
     */
    internal val binding get() = _binding!!

    /**
     * Wraps the place sheet and its detail fragment. It is created in onViewCreated and set to
     * null in onDestroyView.
     */
    internal var poiBottomSheetBehavior: PlaceBottomSheetWrapper? = null
    /**
     * Behaviour of the tracking sheet. It is hidden while no session runs and made non-hideable
     * during TRACKING and PAUSED.
     */
    private var trackingBottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * Hides the start button while a place is on screen. It then recomputes whether back presses
     * should go to the sheets.
     */
    private val onShowPlaceSheet = {
        _binding?.startTrackingBtn?.hide()
        updateBackPressedCallback()
    }

    /**
     * With no session running, the start button comes back. Any other state, including a null
     * value before the first emission, brings the tracking sheet back collapsed and anchors the
     * recenter button to it, undoing the hiding done when a place was selected.
     */
    private val onHidePlaceSheet = {
        if (navigationModel.trackingState.value == TrackingStatus.STOPPED) {
            _binding?.startTrackingBtn?.show()
        } else {
            trackingBottomSheetBehavior?.isHideable = false
            setRecenterButtonAnchor(binding.trackingSheet.root.id)
            trackingBottomSheetBehavior?.collapse()
        }
        updateBackPressedCallback()
    }

    /**
     * Any event reported for the tracking sheet recomputes the back-press callback, because an
     * expanded tracking sheet enables it.
     */
    private val trackingBottomSheetCallback =
        BottomSheetCallback { _, _ -> updateBackPressedCallback() }

    /**
     * Starts disabled. updateBackPressedCallback enables it only while hasOpenBottomSheets is
     * true, so in any other case the press goes to the dispatcher's other callbacks.
     */
    private val bottomSheetBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // A single press acts on both sheets: the place sheet handles it in its own way,
                // and an expanded tracking sheet collapses. A tracking sheet that is collapsed or
                // hidden is left alone.
                poiBottomSheetBehavior?.handleBackPress()
                trackingBottomSheetBehavior?.run {
                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        }

    /**
     * Keeps the page indicator under the tracking sheet's pager in step with the page shown. It is
     * unregistered in onDestroyView.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.trackingSheet.bottomIndicator.activeItemIndex = position
        }
    }

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var smartTrackingFlow: SmartTrackingFlow

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentNavigationMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets(NoBottomInset)

        // launchWhenCreated suspends the block while the view lifecycle is below CREATED. Map
        // setup happens inside the map-ready callback of initMapBoxView.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            initMapBoxView()
        }

        // Runs once, the first time the view reaches RESUMED. This adds to the layer syncs done by
        // initMapBoxView and by the displayedLayers observer.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            updateDisplayedLayers()
        }

        // Each result of the flow is handled in a block launched with launchWhenResumed, so a
        // result that arrives while the view is paused is handled after the next resume.
        smartTrackingFlow = SmartTrackingFlow(this).also {
            it.setCallback { result ->
                viewLifecycleOwner.lifecycleScope.launchWhenResumed(
                    NavigationMapFragmentOnViewCreatedClosure3x1(result, this@NavigationMapFragment)
                )
            }
            // Registered as an observer of the view lifecycle, so the flow receives that
            // lifecycle's events.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }

        // Opening the map sets the navigation badge count to zero.
        model.setNavigationBadgesNumber(0)

        // isGestureInsetBottomIgnored keeps the system gesture inset from being added to the peek
        // height. The sheet starts hidden.
        trackingBottomSheetBehavior = BottomSheetBehavior.from(binding.trackingSheet.root).apply {
            isGestureInsetBottomIgnored = true
            addBottomSheetCallback(trackingBottomSheetCallback)
            hide()
        }

        // The wrapper hosts the place detail fragment in the container fragmentPoiDetail of
        // childFragmentManager. It receives both show and hide callbacks defined above.
        poiBottomSheetBehavior = PlaceBottomSheetWrapper(
            binding.placeSheet.root,
            viewLifecycleOwner,
            childFragmentManager,
            binding.placeSheet.fragmentPoiDetail.id,
            modelScope = LOCATION_DETAIL_SCOPE,
            placeModel = locationDetailViewModel,
            onHidePlaceSheet,
            onShowPlaceSheet
        )

        // Every location update is copied into the navigation model, which feeds the metrics and
        // bearing streams observed below.
        model.currentLocation.observe(viewLifecycleOwner) { location ->
            navigationModel.setCurrentLocation(location)
        }

        // Starts as false and is handed to the focusable-location callback, which keeps it across
        // emissions. The reference gives that callback a mutable holder shared with this scope.
        val didZoomToStartingLocation = AtomicReference<Boolean?>(false)
        val onFocusableLocation =
            NavigationMapFragmentOnViewCreatedClosure5(didZoomToStartingLocation, this)
        model.focusableLocation.observe(viewLifecycleOwner) { location ->
            onFocusableLocation(location)
        }

        model.currentSearchTerm.observe(viewLifecycleOwner) {
            binding.navigationSearchView.setText(it)
        }

        // Every non-null action is reset to null after it is handled, unsupported ones included.
        // The null emission that follows is then skipped, and observing again after the view is
        // recreated replays null rather than navigating a second time.
        locationDetailViewModel.invokedAction.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    is StartTourAction -> {
                        findNavController().navigateSafely(
                            NavigationMapFragmentDirections.actionStartTour(
                                it.route.binary,
                                tour = it.tourId
                            )
                        )
                    }
                    is StartNavigationAction -> {
                        findNavController().navigateSafely(
                            NavigationMapFragmentDirections
                                .actionMapToEditNavigation(
                                    it.destination,
                                    useBikeSharing = it.useBikeSharing,
                                )
                        )
                    }
                    else -> Timber.w("Unsupported action $it")
                }
                locationDetailViewModel.setInvokedAction(null)
            }
        }

        model.premiumComponent.hasPremiumAccessAtLocation.observe(viewLifecycleOwner) {
            // Example: access at the location with full access gives "premium"; access without
            // full access gives "freemium"; no access at the location gives "no", whatever the
            // full access, because both branches need it to be true.
            val premiumStatus = when {
                it && model.premiumComponent.hasFullPremiumAccessSync() -> "premium"
                it -> "freemium"
                else -> "no"
            }
            analytics.setPremiumDimension(premiumStatus)
        }

        // Resets the pan, rotate and explicit-north flags before focusing. With fine permission
        // the camera is forced onto the user. Without it, permission is requested, and the focus
        // happens at once only if hasLocationPermission already reports a grant.
        binding.locationFab.setOnClickListener {
            navigationModel.didPanMap = false
            navigationModel.didRotateMap = false
            navigationModel.didExplicitlyRotateToNorth = false
            if (model.isFineLocationPermissionGrantedSync(it.context)) {
                focusMapOnUser(force = true)
                analytics.trackEvent(AnalyticsEvents.Map.centerMap(isTrackingForAnalytics()))
            } else {
                model.requestLocationPermission()
                if (it.context.hasLocationPermission()) focusMapOnUser(force = true)
            }
        }

        binding.compassFab.setOnClickListener {
            // didRotateMap is cleared because facing north is recorded as an explicit choice in
            // didExplicitlyRotateToNorth.
            mapOwner.getMapAsync(NavigationMapFragmentOnViewCreatedClosure10x1)
            navigationModel.didExplicitlyRotateToNorth = true
            navigationModel.didRotateMap = false
            analytics.trackEvent(AnalyticsEvents.Map.faceNorth(isTrackingForAnalytics()))
        }

        // Icon, label and a hidden pro badge are set in code on every view creation. The
        // notification count comes from unseenLayerCount further down.
        binding.layersFab.setImageResource(R.drawable.ic_map_layers)
        binding.layersFab.contentDescription = getString(R.string.layers_title)
        binding.layersFab.showProBadge(false)
        binding.layersFab.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Map.goToLayers())
            showLayers()
        }

        // The search field is locked, so a tap opens the search screen with the current term.
        // Reset uses postValue, which delivers the null term to observers in a later main-thread
        // pass, and it also clears the selected place.
        binding.navigationSearchView.run {
            lock()
            setOnSingleClickListener {
                analytics.trackEvent(AnalyticsEvents.Map.goToSearch())
                findNavController().navigateSafely(
                    NavigationMapFragmentDirections.actionMapToSearch(
                        model.currentSearchTerm.value
                    )
                )
            }
            setOnResetListener {
                model.currentSearchTerm.postValue(null)
                locationDetailViewModel.clear()
            }
        }

        // Each change of the displayed layer ids syncs the map layers through
        // updateDisplayedLayers.
        navigationModel.displayedLayers.observe(viewLifecycleOwner) {
            Timber.d("Observer caught change to displayedLayers")
            updateDisplayedLayers()
        }

        // Each emission pairs a visibility flag with a string resource. The message text is
        // updated even when the popup is being hidden.
        model.showGoPremiumPopUp.observe(viewLifecycleOwner) { (isVisible, msg) ->
            binding.goPremiumPopUp.msg.text = getString(msg)
            binding.goPremiumPopUp.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        model.showMapDownloadBadge.observe(viewLifecycleOwner) {
            // A badge of 1 signals an available download. null is passed instead of 0 when there
            // is nothing to show.
            binding.offlineMapsFab.setNotification(if (it) 1 else null)
        }

        binding.goPremiumPopUp.dismissBTN.setOnClickListener {
            // Dismissing re-posts the default message together with false, so only the visibility
            // changes.
            model.showGoPremiumPopUp.postValue(false to R.string.ask_to_go_premium_msg)
        }

        binding.goPremiumPopUp.goPremiumBTN.setOnClickListener {
            val context = it.context
            startActivity(Intent(context, ShopActivity::class.java))
            // The popup closes after the shop activity is launched.
            model.showGoPremiumPopUp.postValue(false to R.string.ask_to_go_premium_msg)
        }

        model.showTours.observe(viewLifecycleOwner) {
            binding.tourFab.visibility = if (it) View.VISIBLE else View.GONE
        }
        binding.tourFab.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Map.goToTours())
            val action =
                NavigationMapFragmentDirections.actionNavigationMapFragmentToTourSearchFragment()
            findNavController().navigateSafely(action)
        }

        binding.offlineMapsFab.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Map.goToDownloads())
            // Launched through offlineMapsLauncher, so coming back with RESULT_OK refreshes the
            // map and the free-areas layer.
            offlineMapsLauncher.launch(
                Intent(requireContext(), OfflineMapsActivity::class.java)
            )
        }
        binding.offlineMapsFab.isVisible = featureFlags.showOfflineMaps()
        binding.offlineMapsFab.contentDescription =
            getString(R.string.subscription_feature_offline_maps_title)
        binding.offlineMapsFab.setImageResource(R.drawable.ic_map_24dp)

        model.unseenLayerCount.observe(viewLifecycleOwner) {
            // A count of 0 passes null, which hides the badge instead of showing a zero.
            binding.layersFab.setNotification(if (it > 0) it else null)
        }

        navigationModel.trackingState.observe(viewLifecycleOwner) { state ->
            val mapAttributionMarginTop = AtomicReference<Int?>(
                requireContext().resources
                    .getDimensionPixelSize(R.dimen.attribution_margin_top)
            )
            // Reports a screen view only when the name derived from the state changes. Example:
            // TRACKING to PAUSED keeps "Map/Tracking" and sends nothing, while PAUSED to STOPPED
            // sends "Map/".
            trackScreenView(false)
            // STOPPED and unhandled states keep the default attribution_margin_top. TRACKING and
            // PAUSED store attribution_margin_top_x before the map callback at the end of this
            // observer receives the reference.
            when (state) {
                // The recenter button is not touched here. While tracking,
                // updateShowRecenterFabVisibility controls it.
                TrackingStatus.TRACKING -> {
                    binding.locationFab.isVisible = false
                    trackingBottomSheetBehavior?.isHideable = false
                    mapAttributionMarginTop.set(
                        requireContext().resources
                            .getDimensionPixelSize(R.dimen.attribution_margin_top_x)
                    )

                    // The screen stays on only if model.keepScreenOnDuringTracking() allows it.
                    // PAUSED and STOPPED clear the flag.
                    startKeepingScreenOn()
                }
                TrackingStatus.PAUSED -> {
                    binding.recenterFab.isVisible = false
                    binding.locationFab.isVisible = false
                    trackingBottomSheetBehavior?.isHideable = false
                    mapAttributionMarginTop.set(
                        requireContext().resources
                            .getDimensionPixelSize(R.dimen.attribution_margin_top_x)
                    )
                    stopKeepingScreenOn()
                }
                TrackingStatus.STOPPED -> {
                    binding.recenterFab.isVisible = false
                    binding.locationFab.isVisible = true
                    // isHideable is set before hide(), because a BottomSheetBehavior that is not
                    // hideable does not enter STATE_HIDDEN.
                    trackingBottomSheetBehavior?.isHideable = true
                    trackingBottomSheetBehavior?.hide()
                    stopKeepingScreenOn()
                }
                else -> {
                    // Reached for a null status and for any other TrackingStatus value. Those
                    // still get the default margin and the layout changes below.
                    Timber.w("Cannot handle tracking status $state")
                }
            }

            mapOwner.getMapAsync(
                NavigationMapFragmentOnViewCreatedClosure22x1(
                    this@NavigationMapFragment,
                    mapAttributionMarginTop
                )
            )
            // PAUSED counts as tracking here. The offline maps button and the search field
            // disappear and the facts bar shows for both states.
            val isTracking =
                listOf(TrackingStatus.TRACKING, TrackingStatus.PAUSED).contains(state)
            binding.offlineMapsFab.visibility = if (isTracking) View.GONE else View.VISIBLE
            binding.factsContainer.isVisible = isTracking
            binding.navigationSearchView.isVisible = !isTracking

            // Runs after the layout updates so those happen on every emission. Until this first
            // emission no receiver is registered, and broadcasts sent earlier are not received.
            if (receiversRegistered) return@observe
            receiversRegistered = true
            ContextCompat.registerReceiver(
                requireContext(),
                startTrackingReceiver,
                IntentFilter(INTENT_CLICK_TRACKING_BUTTON),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            ContextCompat.registerReceiver(
                requireContext(),
                showLayersReceiver,
                IntentFilter(INTENT_SHOW_LAYERS),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        navigationModel.duration.observe(viewLifecycleOwner) {
            binding.metrics.topBarTime.text = it
        }

        // collectLatest drops the handling of an older distance value as soon as a newer one
        // arrives; speed below works the same way.
        navigationModel.distance.collectLatestWhileCreated(viewLifecycleOwner) {
            binding.metrics.topBarDistance.text = it
        }

        navigationModel.velocity.collectLatestWhileCreated(viewLifecycleOwner) {
            binding.metrics.topBarSpeed.text = it
        }

        // The map bearing follows each new bearing only while shouldFocusBearingOnNewLocation
        // allows it.
        navigationModel.getCurrentBearing().observe(viewLifecycleOwner) {
            if (navigationModel.shouldFocusBearingOnNewLocation()) {
                mapOwner.easeBearing(it)
            }
        }

        navigationModel.brandedLogo.observe(viewLifecycleOwner) {
            binding.brandedLogo.loadBrandedLogo(it)
        }

        navigationModel.showStartTrackingButton.observe(viewLifecycleOwner) { visibility ->
            if (visibility) binding.startTrackingBtn.show()
            else binding.startTrackingBtn.hide()
        }

        // The click event is always logged. The start event is logged only when
        // validateLocationAndStartTracking returns true, which includes the case where the battery
        // dialog is shown first.
        binding.startTrackingBtn.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Map.startTrackingClicked())
            if (validateLocationAndStartTracking()) {
                analytics.trackEvent(AnalyticsEvents.Map.startTracking())
            }
        }

        navigationModel.showPauseButton.observe(viewLifecycleOwner) { visibility ->
            Timber.d("Show pause button: $visibility")
            // The icon and the accessibility label follow isPaused, so the same button serves both
            // pause and resume.
            if (visibility.isPaused) {
                binding.pauseFab.setImageResource(R.drawable.ic_fab_resume)
                binding.pauseFab.contentDescription =
                    requireContext().getString(R.string.tracking_action_resume)
            } else {
                binding.pauseFab.setImageResource(R.drawable.ic_fab_pause)
                binding.pauseFab.contentDescription =
                    requireContext().getString(R.string.tracking_action_pause)
            }
            // A hidden button drops its anchor (View.NO_ID). A shown one anchors to the tracking
            // sheet or to the place sheet, as the emitted value says.
            if (!visibility.show) {
                setPauseButtonAnchor(View.NO_ID)
                binding.pauseFab.hide()
            } else {
                setPauseButtonAnchor(
                    if (visibility.anchorToTrackingSheet) binding.trackingSheet.root.id
                    else binding.placeSheet.root.id
                )
                binding.pauseFab.show()
            }
        }

        binding.trackingSheet.stopChip.setOnClickListener {
            // Stop goes straight to the service. The fragment's UI then changes through the
            // trackingState observer.
            TrackingService.stopTracking(it.context)
            analytics.trackEvent(AnalyticsEvents.Map.stopTracking())
        }

        binding.pauseFab.setOnClickListener {
            // Any state other than TRACKING, null included, is treated as resume and goes through
            // the full precondition check.
            if (navigationModel.trackingState.value == TrackingStatus.TRACKING) {
                TrackingService.pauseTracking(it.context)
                analytics.trackEvent(AnalyticsEvents.Map.pauseTracking())
            } else {
                validateLocationAndStartTracking()
                analytics.trackEvent(AnalyticsEvents.Map.resumeTracking())
            }
        }

        // track changes in location permission and gps availability
        // to start tracking once the preconditions are met
        model.locationPermissionState.observe(viewLifecycleOwner) {
            // A pending start retries the whole check once permission becomes Fine, so it may stop
            // next at the GPS step. Any other state cancels the pending start, so a denied
            // permission never starts tracking later.
            if (it == Fine && startTrackingWhenPreconditionsMet) {
                validateLocationAndStartTracking()
            } else if (it != Fine && startTrackingWhenPreconditionsMet) {
                // Cancel
                startTrackingWhenPreconditionsMet = false
            }
        }
        // Same rule for the location provider: it retries when enabled and drops the pending start
        // when disabled.
        model.providerStatus.observe(viewLifecycleOwner) {
            if (it && startTrackingWhenPreconditionsMet) {
                validateLocationAndStartTracking()
            } else if (!it && startTrackingWhenPreconditionsMet) {
                // Cancel
                startTrackingWhenPreconditionsMet = false
            }
        }

        binding.trackingSheet.viewPager.run {
            adapter = SliderAdapter(this@NavigationMapFragment, featureFlags = featureFlags)
            registerOnPageChangeCallback(pageChangeCallback)
            // The indicator takes its item count from the adapter set just above, so the dots
            // match the number of pages.
            binding.trackingSheet.bottomIndicator.numberOfItems = adapter?.itemCount!!
        }

        // A null place clears the search term and moves the recenter anchor back to the tracking
        // sheet. A place puts its title in the search field, hides a visible tracking sheet,
        // anchors recenter to the place sheet and marks the map as panned.
        locationDetailViewModel.mediatedPlace.observe(viewLifecycleOwner) {
            Timber.d("Got place: $it")
            model.setSelectedPlace(it)
            navigationModel.setPlaceSelected(it != null)
            if (it == null) {
                model.currentSearchTerm.postValue(null)
                setRecenterButtonAnchor(binding.trackingSheet.root.id)
            } else {
                model.currentSearchTerm.postValue(it.title)

                trackingBottomSheetBehavior?.run {
                    if (isNotHidden) {
                        // The sheet must be hideable before hide(). onHidePlaceSheet turns
                        // isHideable off again when the place sheet closes during a session.
                        isHideable = true
                        hide()
                    }
                }

                setRecenterButtonAnchor(binding.placeSheet.root.id)

                navigationModel.didPanMap = true
            }
        }

        // Bound to viewLifecycleOwner, so the dispatcher removes the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, bottomSheetBackPressedCallback
        )

        // If a navigation is already running when the map view is built, the screen forwards at
        // once to the navigation destination.
        if (navigationModel.isCurrentlyNavigating()) {
            findNavController().navigateSafely(
                NavigationMapFragmentDirections.actionResumeNavigation()
            )
        }

        // The search screen returns its result through the current back stack entry's
        // SavedStateHandle under "searchResult". Nothing is observed when there is no current
        // entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<ConsumableSearchResult>(
            "searchResult"
        )?.let { liveData ->
            val onSearchResult = NavigationMapFragmentOnViewCreatedClosure37x1(liveData, this)
            liveData.observe(viewLifecycleOwner) { onSearchResult(it) }
        }

        // The place is cleared only when the argument holds true. clear() is called whenever the
        // argument is present.
        args.clearPoi?.let {
            if (it.get() == true) locationDetailViewModel.clear()
            it.clear()
        }
        // A result is shown as if it came from search, not from a tour layer. A favorite also
        // switches on the favorites layer.
        args.searchResult?.let {
            val result = it.get()
            if (result != null) {
                locationDetailViewModel.setSearchResult(result, fromTourLayer = false)
                if (result.isFavorite) model.enableFavoritesLayer()
            }
            it.clear()
        }

        // getPopup runs in the view's scope, but whenStarted uses the fragment's own lifecycle.
        // The popup block therefore runs only while the fragment is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            val popup = popupHostViewModel.getPopup()
            this@NavigationMapFragment.whenStarted(
                NavigationMapFragmentOnViewCreatedClosure40x1(popup, this@NavigationMapFragment)
            )
        }

        // The value is a nullable Boolean; null hides the button just as false does.
        model.shouldShowFavoritesLink.observe(viewLifecycleOwner) { useFavoritesStyle ->
            binding.fabFavorites.isVisible = useFavoritesStyle == true
        }
        binding.fabFavorites.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Map.goToFavorites())
            findNavController().navigateSafely(
                NavigationMapFragmentDirections.actionShowFavorites()
            )
        }

        // The ping button's click logs the event and then tries resolvePingError.
        pingWrapper.installButton(binding.fabPingLogo, viewLifecycleOwner) {
            track(AnalyticsEvents.Ping.resolveIssue(), this@NavigationMapFragment.analytics)
            resolvePingError()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Every permission result, whatever its request code, causes the ping permissions to be
        // checked again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pingWrapper.checkPermissions()
    }

    /**
     * Deals with one problem per tap: missing permissions are requested first with request code 1.
     * Bluetooth is asked to be turned on only when all permissions are present. If both are fine,
     * nothing happens.
     */
    private fun resolvePingError() = when {
        !pingComponent.hasAllPermissions(requireContext()) -> {
            requestPermissions(pingComponent.allPermissions.toTypedArray(), 1)
        }
        !pingComponent.isBluetoothEnabled() -> {
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
        else -> Unit
    }

    private fun showLayers() {
        // Uses the fragment's scope and waits for RESUMED. A request that arrives while paused,
        // for example from ShowLayersReceiver, opens the sheet after the next resume.
        lifecycleScope.launchWhenResumed {
            LayerSelectionBottomSheetFragment().show(childFragmentManager, "layers")
        }
    }

    /**
     * Set when a start attempt stopped at the permission or GPS check. The permission and provider
     * observers retry while it is true; startTracking and the GPS dialog's negative and cancel
     * paths set it back to false.
     */
    private var startTrackingWhenPreconditionsMet: Boolean = false
    /**
     * Returns true only when both preconditions hold, whether tracking starts now or after the
     * battery dialog. Example: permission granted but GPS off shows the GPS dialog, sets the
     * pending flag and returns false. When providerStatus later emits true, the observer calls
     * this again and it returns true.
     */
    private fun validateLocationAndStartTracking(): Boolean {
        if (!model.isFineLocationPermissionGrantedSync(requireContext())) {
            // Tracking is started once the permission state changes to Fine
            model.requestLocationPermission()
            startTrackingWhenPreconditionsMet = true
        } else if (!model.isGpsEnabledSync()) {
            showGpsDialog()
            startTrackingWhenPreconditionsMet = true
        } else {
            if (shouldShowBatteryDialog()) showBatteryDialog()
            else startTracking()
            return true
        }
        return false
    }

    /**
     * True only while the user has not permanently dismissed the battery dialog and
     * AutoStartPermissionHelper reports an auto-start setting for this device.
     */
    private fun shouldShowBatteryDialog(): Boolean =
        !settings.hasPermanentlyDismissedBatOp()
                && AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(requireContext())

    private fun showBatteryDialog() {
        // Tracking starts from the dialog's callback. Without an activity, neither the dialog nor
        // tracking starts, and nothing is left pending.
        activity?.let { BatteryOptimizationDialog(it, settings) { startTracking() }.show() }
    }

    private fun startTracking() {
        // Clears the pending flag first, so later permission or provider emissions do not start
        // tracking a second time.
        startTrackingWhenPreconditionsMet = false
        navigationModel.resetMapActions()
        focusMapOnUser(force = true)
        // Without a context the camera still refocuses, but the service is not started.
        context?.let { TrackingService.startOrResumeTracking(it, StartMode.TRACKING) }
    }

    /**
     * Built once, on first use, with the context current at that moment, and reused afterwards.
     * The positive button only opens location settings and keeps the pending start, so the
     * provider observer begins tracking once GPS is on. Negative and cancel drop the pending
     * start.
     */
    private val gpsDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.gps_dialog_title)
            .setMessage(R.string.gps_dialog_message)
            .setPositiveButton(R.string.gps_dialog_turn_on) { _, _ -> enableGPS() }
            .setNegativeButton(R.string.all_cancel) { _, _ -> startTrackingWhenPreconditionsMet = false }
            .setCancelable(true)
            .setOnCancelListener { startTrackingWhenPreconditionsMet = false }
            .create()
    }

    internal val freemiumCityPromotionDialog by lazy { FreemiumCityPromotionDialog(requireContext()) }

    private fun showGpsDialog() {
        gpsDialog.show()
    }

    private fun enableGPS() {
        context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun setRecenterButtonAnchor(viewId: Int) {
        setViewAnchor(binding.recenterFab, viewId)
    }

    private fun setPauseButtonAnchor(viewId: Int) {
        setViewAnchor(binding.pauseFab, viewId)
    }

    /**
     * Writes anchorId only when it differs from the current one. A null layoutParams leaves the
     * view untouched.
     */
    private fun setViewAnchor(view: View, anchorId: Int) {
        val recenterLayoutParams = view.layoutParams as CoordinatorLayout.LayoutParams?
        if (recenterLayoutParams != null) {
            if (recenterLayoutParams.anchorId != anchorId) recenterLayoutParams.anchorId = anchorId
        }
    }

    /**
     * Belongs to the fragment, not the view, so recreating the view does not reset the camera to
     * INITIAL_ZOOM.
     */
    private var didZoomInitially = false
    /**
     * Once set, later focuses are animated and no longer forced. See updateMapWithLocation.
     */
    internal var didFocusOnUserOnce = false

    private fun initMapBoxView() = mapOwner.getMapAsync { map ->

        if (view == null) return@getMapAsync // View destroyed while loading map... better abort

        // zoom to initial zoom level
        if (!didZoomInitially) {
            // getCameraPosition may return null. The camera then stays as it is, but the flag
            // below is still set, so the initial zoom is not attempted again.
            CameraUpdateFactory.zoomTo(INITIAL_ZOOM).getCameraPosition(map)
                ?.let(map::setCameraPosition)

            didZoomInitially = true
        }

        with(map.uiSettings) {
            // Attribution sits at the bottom end, with the same margin on three sides. The top
            // margin starts at attribution_margin_top, and the trackingState observer hands the
            // map callback its own value per state.
            attributionGravity = Gravity.END or Gravity.BOTTOM
            val attributionMargin =
                requireContext().resources.getDimensionPixelSize(R.dimen.attribution_margin)
            setAttributionMargins(
                attributionMargin,
                requireContext().resources.getDimensionPixelSize(R.dimen.attribution_margin_top),
                attributionMargin,
                attributionMargin
            )
        }

        // The first focus on the user and the first layer sync happen before any gesture listener
        // is attached.
        updateMapWithLocation()
        updateDisplayedLayers()

        // watch for move events
        mapOwner.addMoveListener(
            viewLifecycleOwner, NavigationMapFragmentInitMapBoxViewClosure1x3(this@NavigationMapFragment)
        )

        // The move, rotate, camera-move, fling, click and long-click listeners are each registered
        // with viewLifecycleOwner. The camera-move and click listeners also receive this map
        // instance.
        mapOwner.addRotateListener(
            viewLifecycleOwner, NavigationMapFragmentInitMapBoxViewClosure1x4(this@NavigationMapFragment)
        )

        mapOwner.addCameraMoveListener(
            viewLifecycleOwner, NavigationMapFragmentInitMapBoxViewClosure1x5(this@NavigationMapFragment, map)
        )

        mapOwner.addFlingListener(
            viewLifecycleOwner, NavigationMapFragmentInitMapBoxViewClosure1x6(this@NavigationMapFragment)
        )

        mapOwner.addClickListener(
            viewLifecycleOwner, NavigationMapFragmentInitMapBoxViewClosure1x7(this@NavigationMapFragment, map)
        )

        mapOwner.addLongClickListener(
            viewLifecycleOwner, NavigationMapFragmentInitMapBoxViewClosure1x8(this@NavigationMapFragment)
        )
    }

    /**
     * The recenter button is shown only while TRACKING. Each call installs a new click listener
     * that holds the map instance from this callback.
     */
    internal fun updateShowRecenterFabVisibility() {
        if (navigationModel.trackingState.value == TrackingStatus.TRACKING) {
            mapOwner.getMapAsync { map ->
                with(binding.recenterFab) {
                    isVisible = true
                    setOnClickListener {
                        // Without a known location the click returns at once, so the flags stay as
                        // they are and the button remains visible.
                        model.currentLocation.value?.let {
                            val cameraPosition = CameraPosition.Builder().target(
                                LatLng(it.latitude, it.longitude)
                            ).build()
                            map.animateCamera {
                                cameraPosition
                            }
                        } ?: return@setOnClickListener // Early exit if no location
                        // After the camera animation, the pan and rotate flags are reset and the
                        // forced focus runs; then the button hides itself.
                        navigationModel.didPanMap = false
                        navigationModel.didRotateMap = false
                        navigationModel.didExplicitlyRotateToNorth = false
                        focusMapOnUser(force = true)
                        isVisible = false
                    }
                }
            }
        } else {
            binding.recenterFab.isVisible = false
        }
    }

    /**
     * Keeps the compass FAB updated to correct rotation and visible or gone
     * according to what is the map bearing
     */
    internal fun updateCompassVisibility() {
        // Hidden at bearing 0. Example: bearing 90 gives rotation (360 − 90) % 360 = 270, so the
        // icon turns against the map; bearing 0 gives 0.
        mapOwner.getMapAsync { map ->
            binding.compassFab.isVisible = map.cameraPosition.bearing != 0.0
            binding.compassFab.rotation =
                (360.0f - map.cameraPosition.bearing.toFloat()) % 360
        }
    }

    /**
     * Brings the map layers in line with the displayed ids. Example: if the ids are
     * {"local:tracking"} and the set holds the tracking and ping layers, the tracking layer is
     * added again, and the ping layer is removed from the map and from the set. Ids without a
     * known layer are skipped.
     */
    private fun updateDisplayedLayers() {
        // A null value means there is nothing to reconcile, so no layer is added or removed.
        val displayedNewLayers = navigationModel.displayedLayers.value ?: return
        displayedNewLayers.forEach { newLayerId ->
            // 1. check if new layer is on the current list
            val currentLayer = currentlyDisplayedLayers.find { existingLayer ->
                newLayerId == existingLayer.layerId
            }
            // 2. if there is no such layer yet, create it and add it to the map
            if (currentLayer == null) {
                Timber.d("Need to add a new layer: $newLayerId")
                val theLayer = getLayerForId(newLayerId)
                Timber.d("Is there a layer?: $theLayer")
                theLayer?.let {
                    // Only a layer that was actually built goes into the set, so a later removal
                    // pass can find it by layerId.
                    mapOwner.addLayer(theLayer, viewLifecycleOwner)
                    // add the new layer to the list of current layers
                    currentlyDisplayedLayers.add(theLayer)
                }
            } else {
                // it already exists, so add it to the map again
                mapOwner.addLayer(currentLayer, viewLifecycleOwner)
            }
        }
        // find which layers need no longer be shown and remove them
        val noLongerShown = mutableListOf<MapLayer>()
        // Every tracked layer whose id is no longer displayed is removed from the map. removeAll
        // afterwards drops the same instances from the set.
        currentlyDisplayedLayers.filter { maybeDisplayed ->
            !displayedNewLayers.contains(maybeDisplayed.layerId)
        }.forEach {
            noLongerShown.add(it)
            mapOwner.removeLayerInstance(it)
        }
        Timber.d("Removing ${noLongerShown.size} layers: $noLongerShown")
        currentlyDisplayedLayers.removeAll(noLongerShown)
    }

    /**
     * The ping layer is tied to the fragment's lifecycleScope. Any id not listed here returns null
     * and is ignored by updateDisplayedLayers.
     */
    private fun getLayerForId(layerId: String): MapLayer? {
        return when (layerId) {
            "layer:ping.tracking" -> PingLayer(navigationModel.pings, false, lifecycleScope)
            "local:tracking" -> TrackingLayer(requireContext(), navigationModel.points)
            "local:current.location" -> currentLocationLayer
            else -> null
        }
    }

    private fun focusMapOnUser(force: Boolean = false, animate: Boolean = true) {
        Timber.d("Asked to focus map on user. force = $force, animate = $animate, data = ${model.focusableLocation.value}")
        // Does nothing until a focusable location exists. The map callback receives the location
        // together with both flags.
        val location = model.focusableLocation.value ?: return
        mapOwner.getMapAsync(
            NavigationMapFragmentFocusMapOnUserClosure(
                location,
                force,
                this,
                animate
            )
        )
    }

    /**
     * The first call with a location jumps there (force=true, animate=false). Later calls animate
     * without forcing. The flag stays false until a location is available.
     */
    internal fun updateMapWithLocation() {
        if (model.focusableLocation.value != null) {
            focusMapOnUser(force = !didFocusOnUserOnce, animate = didFocusOnUserOnce)
            didFocusOnUserOnce = true
        }
    }

    /**
     * Every resume recomputes the back-press callback and force-reports the screen view. It also
     * shows the collision button only while the feature is unlocked, and installs its click
     * listener only in that case.
     */
    override fun onResume() {
        super.onResume()
        updateBackPressedCallback()
        trackScreenView(true)
        binding.fabCollision.isVisible = settings.isCollisionAlertUnlocked
        if (settings.isCollisionAlertUnlocked) binding.fabCollision.setOnClickListener {
            lifecycleScope.launch(block = NavigationMapFragmentOnResumeClosure1x1(this@NavigationMapFragment))
        }
    }

    /**
     * Pairs with the one-time registration in the trackingState observer. Setting the flag back to
     * false lets the next attachment register the receivers again.
     */
    override fun onDetach() {
        super.onDetach()
        unregisterReceiver(startTrackingReceiver)
        unregisterReceiver(showLayersReceiver)
        receiversRegistered = false
    }

    inner class StartTrackingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.d("Received intent to start tracking: %s", intent?.action)
            // The action is checked again even though the filter matches only this action.
            if (intent?.action == INTENT_CLICK_TRACKING_BUTTON) {
                validateLocationAndStartTracking()
            }
        }
    }

    inner class ShowLayersReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Handled only when the action matches INTENT_SHOW_LAYERS; showLayers then waits for
            // the fragment to be resumed.
            if (intent?.action == INTENT_SHOW_LAYERS) {
                showLayers()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.layersFab.requestFocus()
    }

    /**
     * Detaches the pager callback, the adapter and the sheet callbacks while the binding still
     * exists, then releases the wrappers and the binding. binding throws from here until the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.trackingSheet.viewPager.run {
            unregisterOnPageChangeCallback(pageChangeCallback)
            adapter = null
        }

        poiBottomSheetBehavior?.removeCallback()

        trackingBottomSheetBehavior?.removeBottomSheetCallback(trackingBottomSheetCallback)

        poiBottomSheetBehavior = null
        trackingBottomSheetBehavior = null
        _binding = null
    }

    /**
     * Sets the flag on the activity window, and only if forced or allowed by the model's setting.
     * stopKeepingScreenOn clears it without any condition.
     */
    private fun startKeepingScreenOn(force: Boolean = false) {
        if (force || model.keepScreenOnDuringTracking()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun stopKeepingScreenOn() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * True for TRACKING or PAUSED. A null state or any other state gives false.
     */
    internal fun isTrackingForAnalytics() =
        listOf(TrackingStatus.TRACKING, TrackingStatus.PAUSED).contains(
            navigationModel.trackingState.value
        )

    /**
     * The last screen name reported. trackScreenView uses it to skip repeats.
     */
    private var lastTrackedScreenName: String? = null

    /**
     * STOPPED maps to "Map/", TRACKING and PAUSED to "Map/Tracking". A null or other state returns
     * without reporting. force, passed from onResume, reports the name even when it repeats.
     */
    private fun trackScreenView(force: Boolean) {
        val trackedScreenName = when (navigationModel.trackingState.value) {
            TrackingStatus.TRACKING, TrackingStatus.PAUSED -> "Map/Tracking"
            TrackingStatus.STOPPED -> "Map/"
            else -> null
        } ?: return
        if (trackedScreenName != lastTrackedScreenName || force) {
            analytics.trackScreenView(trackedScreenName)
            lastTrackedScreenName = trackedScreenName
        }
    }

    /**
     * @return `true` if the place sheet is shown or the tracking sheet is expanded
     */
    private fun hasOpenBottomSheets(): Boolean {
        // A behaviour that is null counts as closed. A collapsed tracking sheet does not count as
        // open.
        return (poiBottomSheetBehavior?.run { isNotHidden }
            ?: false) || (trackingBottomSheetBehavior?.run { state == BottomSheetBehavior.STATE_EXPANDED }
            ?: false)
    }

    /**
     * Called from both sheet callbacks and from onResume, so the callback is enabled only while a
     * sheet is open.
     */
    private fun updateBackPressedCallback() {
        bottomSheetBackPressedCallback.isEnabled = hasOpenBottomSheets()
    }

}
