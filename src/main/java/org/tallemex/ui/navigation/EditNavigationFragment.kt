/*
 * Runs the route editor screen. It shows the editable stop list, the map layers, the route info
 * sheet, the bike-sharing station picker sheet and the place details sheet.
 * EditNavigationViewModel holds the stops, routes and settings, and observers set up in
 * onViewCreated mirror its LiveData into the views, while view listeners and adapter callbacks
 * send user input back to it. Starting navigation depends on the model flag
 * startNavigationWhenCalculationFinishes: handleStartNavigation sets it, and the selectedRoute
 * observer starts navigation once a route arrives while the flag is still true. The binding exists
 * only from onCreateView until onDestroyView nulls it.
 */
package org.tallemex.ui.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mapbox.mapboxsdk.geometry.LatLng

import java.util.concurrent.atomic.AtomicReference

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.tallemex.NoTopBottomInset
import org.tallemex.R
import org.tallemex.adapter.navigation.EditDestinationAdapter
import org.tallemex.applyInsets
import org.tallemex.components.analytics.AnalyticsEvents.BikeSharing
import org.tallemex.components.analytics.AnalyticsEvents.Navigation
import org.tallemex.components.analytics.AnalyticsEvents.Premium
import org.tallemex.components.analytics.AnalyticsEvents.RouteEditor
import org.tallemex.components.analytics.track
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.routing.CurrentLocationMissingError
import org.tallemex.components.routing.NetworkError
import org.tallemex.components.routing.NoRouteFoundError
import org.tallemex.components.routing.ProfilesDidNotLoad
import org.tallemex.components.routing.SavedRouteNotFoundError
import org.tallemex.components.zoom.MapZoom
import org.tallemex.databinding.FragmentEditNavigationBinding
import org.tallemex.hide
import org.tallemex.mapbox.layer.HighlightPoiAreaLayer
import org.tallemex.mapbox.layer.NavigationStopsLayer
import org.tallemex.mapbox.layer.RouteOptionsLayer
import org.tallemex.mapbox.layer.SelectedPointLayer
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.ConsumableSearchResult
import org.tallemex.model.RoutingStop
import org.tallemex.model.RoutingStops
import org.tallemex.model.StationMode
import org.tallemex.observeOnce
import org.tallemex.show
import org.tallemex.systemWindowInsetsTopCompat
import org.tallemex.ui.base.BaseMapFragment
import org.tallemex.ui.bikesharing.BikeSharingStationsListFragment
import org.tallemex.ui.bikesharing.BikeSharingStationsListViewModel
import org.tallemex.ui.dialog.EditTextDialog
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.places.AddStopAction
import org.tallemex.ui.main.places.LocationDetailViewModel
import org.tallemex.ui.main.places.PlaceBottomSheetWrapper
import org.tallemex.ui.main.places.SetPickUpStationAction
import org.tallemex.ui.main.places.SetReturnStationAction
import org.tallemex.ui.main.viewmodels.Fine
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.ui.shop.ShopActivity
import org.tallemex.util.StringUtils
import org.tallemex.util.navigateSafely
import org.tallemex.util.touchcallback.DestinationTouchCallback
import org.tallemex.view.recyclerview.EditDestinationItemDecoration

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import timber.log.Timber

/**
 * Keeps almost no route state of its own: a few view flags and the snackbar. Everything else is
 * read from editModel, mainModel, locationModel and bikeSharingModel and pushed back into them.
 */
class EditNavigationFragment : BaseMapFragment() {

    companion object {
        /**
         * Number of stops shown before the stops list starts to scroll
         */
        private const val DESTINATION_SCROLL_LIMIT = 4
        /**
         * Koin qualifier for the LocationDetailViewModel shared with the place sheet; the same
         * string is handed to PlaceBottomSheetWrapper as modelScope.
         */
        const val LOCATION_DETAIL_SCOPE = "routeplanner"
    }

    private val formattingComponent: FormattingComponent by inject()
    private val args: EditNavigationFragmentArgs by navArgs()
    private val mainModel: MainViewModel by sharedViewModel()
    /**
     * Created with viewModel rather than sharedViewModel, so the instance belongs to this fragment
     * and receives the navigation arguments as its parameters; it outlives view recreation.
     */
    internal val editModel: EditNavigationViewModel by viewModel { parametersOf(args) }
    private val locationModel: LocationDetailViewModel by sharedViewModel(named(LOCATION_DETAIL_SCOPE))
    private val adapter: EditDestinationAdapter by inject()
    private val features: FeatureFlagComponent by inject()
    /**
     * Lazy because viewLifecycleOwner is only available while a view exists, so the first access
     * must come from view setup or its listeners, never earlier.
     */
    internal val mapZoom: MapZoom by lazy { MapZoom(viewLifecycleOwner, this) }
    private var _binding: FragmentEditNavigationBinding? = null
    internal var poiBottomSheetBehavior: PlaceBottomSheetWrapper? = null
    /**
     * Throws outside the onCreateView to onDestroyView window because _binding is null then.
     * Callbacks that can fire after teardown check _binding first, as the info sheet callback
     * does.
     */
    internal val binding get() = _binding!!
    private val bikeSharingModel: BikeSharingStationsListViewModel by sharedViewModel()

    /**
     * True while the user drags a stop row. The stops observer then skips adapter.setStops so that
     * model updates do not rebuild the list under the finger.
     */
    private var isDraggingDestinations = false
    /**
     * Makes sure the height profile slide event is tracked only once per fragment instance; the
     * flag is never reset when the view is recreated.
     */
    private var trackedHeightProfile: Boolean = false

    // have we shown the user that bike sharing is unavailable?
    private var didShowBikeSharingUnavailable = false

    /**
     * A Dialog for informing the user that he has disabled GPS.
     */
    private val gpsDialog: AlertDialog by lazy {
        // Built on first use, so it needs an attached context at that point. There is no negative
        // button; back or a tap outside dismisses it.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.gps_dialog_title)
            .setMessage(R.string.gps_navi_dialog_message)
            .setPositiveButton(R.string.gps_dialog_turn_on) { _, _ ->
                enableGPS()
            }
            .setCancelable(true)
            .create()
    }

    /**
     * A Dialog for guiding the user to grant the app access fine location in the settings
     */
    private val permissionDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.gps_permission_dialog_title)
            .setMessage(R.string.gps_permission_dialog_message)
            .setPositiveButton(R.string.gps_permission_dialog_button) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI points the system settings screen at this app's own details
                    // page, where location permission can be granted.
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                startActivity(intent)
            }
            .setCancelable(true)
            .create()
    }

    // keeps the map's top padding in sync with the height of the top container
    private val topLayoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        mapZoom.setPaddingTop(v.measuredHeight)
    }


    /**
     * Registered in onViewCreated. It is unregistered in onDestroyView and also in
     * initRecyclerMaxHeightConstraints once the height limit is applied. onChanged fires only for
     * whole-data-set notifications, not for item-range ones.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            val stopsList = binding.stopsList
            // Defers the work to the next pre-draw pass of stopsList, when its children have been
            // measured; the listener removes itself after running once.
            OneShotPreDrawListener.add(
                stopsList,
                EditNavigationFragmentAdapterDataObserverOnChangedInlinedDoOnPreDrawClosure1x1(stopsList, this@EditNavigationFragment)
            )
        }
    }

    // location picker sheet
    internal lateinit var pickerSheetBehaviour: BottomSheetBehavior<ViewGroup>
    // info sheet with route details
    internal lateinit var infoSheetBehaviour: BottomSheetBehavior<ViewGroup>

    internal var currentBottomSheetHeight: Int = 0

    /**
     * Sets the info sheet's peek height to a sum over a filtered and mapped subset of its
     * children. The filter and mapping are the function objects passed below. If the fragment has
     * no view, nothing happens. If the view is not laid out yet or a layout is pending, the
     * measured heights would be stale, so the computation waits for the root view's next layout
     * change.
     */
    private fun updateInfoSheetPeekHeight() {
        view?.let { v ->
            if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested) {
                infoSheetBehaviour.peekHeight = binding.infoSheet.children
                    .filter(EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x1)
                    .filterIndexed(EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x2(this))
                    .map(EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x3)
                    .sum()
            } else {
                v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                        // Removing itself first makes this a one-shot listener, even though
                        // changing peekHeight can request another layout.
                        v.removeOnLayoutChangeListener(this)
                        infoSheetBehaviour.peekHeight = binding.infoSheet.children
                            .filter(EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x1)
                            .filterIndexed(EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x2(this@EditNavigationFragment))
                            .map(EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x3)
                            .sum()
                    }
                })
            }
        }
    }

    //back pressed handlers
    private val bottomSheetBackPressedCallback = object : OnBackPressedCallback(false) {
        // Enabled whenever the info sheet is not collapsed (see onStateChanged), so back collapses
        // the sheet instead of leaving the screen.
        override fun handleOnBackPressed() {
            Timber.d("bottomSheetBackPressedCallback")
            infoSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private val stationModePickerBackPressedCallback = object : OnBackPressedCallback(false) {
        // Enabled only while a bike-sharing picker mode is set (see the bikeSharingPickerMode
        // observer). Clearing the mode here also disables this callback through that observer.
        override fun handleOnBackPressed() {
            Timber.d("stationModePickerBackPressedCallback")
            editModel.setBikeSharingPickerMode(null)
        }
    }

    private val poiSheetBackPressedCallback = object : OnBackPressedCallback(false) {
        // Enabled and disabled by the onShow and onHide hooks given to PlaceBottomSheetWrapper.
        override fun handleOnBackPressed() {
            Timber.d("poiSheetBackPressedCallback")
            poiBottomSheetBehavior?.handleBackPress()
        }
    }

    private val unsavedChangesBackPressedCallback = object : OnBackPressedCallback(enabled = false) {
        // Enabled only while needsSavingUiState reports unsaved changes. Main.immediate starts the
        // block right away when already on the main thread.
        override fun handleOnBackPressed() {
            Timber.d("unsavedChangesBackPressedCallback")
            viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.Main.immediate,
                block = EditNavigationFragmentUnsavedChangesBackPressedCallbackHandleOnBackPressedClosure1x1(this@EditNavigationFragment)
            )
        }
    }

    /**
     * Turns row actions from the stop list into editModel calls and analytics events. Every
     * editing action clears startNavigationWhenCalculationFinishes so the recalculation it
     * triggers does not start navigation.
     */
    private val adapterCallback : EditDestinationAdapter.EditDestinationCallback =
        object : EditDestinationAdapter.EditDestinationCallback {
            override fun onStopClicked(stop: RoutingStop) {
                analytics.trackEvent(RouteEditor.startReplacement())
                editModel.startNavigationWhenCalculationFinishes = false
                // The replacement target is set before navigating, so the result returned by the
                // search screen can be applied to this stop. The stop's name is passed on only
                // when it has a summary; otherwise the argument is null.
                editModel.setReplacement(stop)
                findNavController().navigateSafely(
                    EditNavigationFragmentDirections
                        .actionReplaceDestination(
                            if (stop.summary != null) stop.name else null,
                            true
                        )
                )
            }

            override fun onStopDeleted(stop: RoutingStop) {
                analytics.trackEvent(RouteEditor.removeStop())
                editModel.deleteStop(stop)
            }

            override fun onAddClicked() {
                val analyticsEvent = RouteEditor.addStopClicked()
                // Adding a stop is gated by isAddingMorePointsAllowed. When it is denied, the same
                // event is tracked wrapped as a locked-feature access and the premium pop-up is
                // shown instead of navigating.
                if (editModel.isAddingMorePointsAllowed()) {
                    analytics.trackEvent(analyticsEvent)
                    editModel.startNavigationWhenCalculationFinishes = false
                    // Clears any pending replacement so the search result is added rather than
                    // replacing an earlier stop.
                    editModel.cancelReplacement()
                    findNavController().navigateSafely(
                        EditNavigationFragmentDirections.actionAddDestination(null, true)
                    )
                } else {
                    analytics.trackEvent(Premium.accessLockedFeature(analyticsEvent))
                    showPremiumPopUp()
                }
            }

            override fun onSwitchClicked() {
                analytics.trackEvent(RouteEditor.switchStops())
                editModel.switchOriginAndDestination()
            }

            override fun onClearPickerMode() {
                editModel.setBikeSharingPickerMode(null)
            }

            override fun onClearBikeSharing(mode: StationMode?) {
                // Only DROP_OFF clears the return station; any other mode, null included, clears
                // the pick-up station. Analytics is sent only for a non-null mode.
                if (mode == StationMode.DROP_OFF) {
                    editModel.unsetReturnStation()
                } else {
                    editModel.unsetPickUpStation()
                }
                mode?.let { analytics.trackEvent(BikeSharing.stationCleared(it)) }
            }

            override fun onEditBikeSharing(mode: StationMode?) {
                editModel.setBikeSharingPickerMode(mode)
                mode?.let {
                    analytics.trackEvent(BikeSharing.stationSelectionStarted(it))
                }
            }

        }

    override fun getScreenName() = "Navigation/Editor"

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentEditNavigationBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.callback = adapterCallback
        // The callback and observer are attached before any stops are set, so the first data
        // change already reaches them.
        adapter.registerAdapterDataObserver(adapterDataObserver)

        // Initialize POI bottom sheet
        poiBottomSheetBehavior = PlaceBottomSheetWrapper(
            view = binding.placeSheet.root,
            lifecycleOwner = viewLifecycleOwner,
            manager = childFragmentManager,
            fragmentContainerId = binding.placeSheet.fragmentPoiDetail.id,
            modelScope = LOCATION_DETAIL_SCOPE,
            placeModel = locationModel,
            onHide = { poiSheetBackPressedCallback.isEnabled = false },
            onShow = { poiSheetBackPressedCallback.isEnabled = true }
        )

        // Passes the bike-sharing model's green-circle flag into editModel, which owns the map
        // state.
        bikeSharingModel.showGreenCircleOnMap.observe(viewLifecycleOwner) {
            editModel.setShowGreenCircleOnMap(it)
        }

        // Init Bottom Sheet
        infoSheetBehaviour = BottomSheetBehavior.from(binding.infoSheet)
        // The info sheet starts hidden until there is something to show.
        infoSheetBehaviour.hide()

        infoSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                // Prevent accessing null binding after view is destroyed
                if (_binding == null) return

                // Collapsing disables the back callback and clears the height profile selection.
                // Every other state, including expanded, dragging, settling and hidden, enables
                // the callback so back collapses the sheet.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBackPressedCallback.isEnabled = false
                    if (!isDetached && _binding != null) binding.heightProfileView.resetSelection()
                } else {
                    bottomSheetBackPressedCallback.isEnabled = true
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

                // Starts one coroutine per slide event on the fragment's lifecycleScope, not the
                // view's, with the offset and sheet captured.
                lifecycleScope.launch(
                    block = EditNavigationFragmentOnViewCreatedOnSlideClosure4x1(this@EditNavigationFragment, slideOffset, bottomSheet)
                )

            }
        })


        // First peek height computation; it is deferred automatically if the layout is not ready
        // yet.
        updateInfoSheetPeekHeight()

        // Setup top container for menu, search and chips
        view.setOnApplyWindowInsetsListener { _, insets ->
            // only apply insets for the container views
            binding.containerTop.setPadding(binding.containerTop.paddingLeft, insets.systemWindowInsetsTopCompat, binding.containerTop.paddingRight, binding.containerTop.paddingBottom)
            // The insets are returned unconsumed, so other views still receive them; only
            // containerTop's top padding follows the status bar inset.
            insets
        }

        // lateinit: reading this before onViewCreated reaches this line throws
        // UninitializedPropertyAccessException.
        pickerSheetBehaviour = BottomSheetBehavior.from(binding.pickerSheet)


        // init map layers and click listeners
        mapOwner.run {
            // Each layer is fed by editModel data and is bound to the view lifecycle, so it is
            // dropped together with the view.
            addLayer(HighlightPoiAreaLayer(requireContext(), editModel.getHighlightPoiAreaFeatureCollection()), viewLifecycleOwner)
            addLayer(RouteOptionsLayer(editModel.routeOptionsMediator_2), viewLifecycleOwner)
            addLayer(NavigationStopsLayer(editModel.stops, editModel.selectedRouteMarkerPoints), viewLifecycleOwner)
            addLayer(SelectedPointLayer(editModel.selectedPoint), viewLifecycleOwner)

            addClickListener(viewLifecycleOwner) { point ->
                editModel.startNavigationWhenCalculationFinishes = false
                // A map tap cancels any pending automatic start; the tap is handled once the map
                // object is available.
                mapOwner.getMapAsync(EditNavigationFragmentOnViewCreatedClosure6x1(this@EditNavigationFragment, point))
            }
            addLongClickListener(viewLifecycleOwner, EditNavigationFragmentOnViewCreatedClosure7(view, this@EditNavigationFragment))
        }

        editModel.setUseBikeSharing(args.useBikeSharing)

        val numberOfStops = editModel.currentStopCount
        // Stops are seeded from the arguments only when the model has none. The model survives
        // view recreation, so this keeps the argument stops from being added a second time.
        if (numberOfStops <= 0) {
            args.source?.let { editModel.addStop(it, false) }
            args.destination?.let { editModel.addStop(it) }
        }

        editModel.showSwitchProfileButton.observe(viewLifecycleOwner) { showButton ->
            if (showButton) {
                binding.btnProfile.show()
            } else {
                binding.btnProfile.hide()
            }
        }

        // A null route means a new calculation is pending, so the profile button is hidden. A
        // non-null route fills the info sheet. If handleStartNavigation found the route out of
        // date, it set the flag and forced a recalculation, and this is where navigation then
        // starts once the new route arrives.
        editModel.selectedRoute.observe(viewLifecycleOwner) { route ->
            if (route == null) {
                // in case of a new user action we need to hide the old route details
                binding.btnProfile.hide()
                return@observe
            }

            applyRouteInfo(route)

            if (editModel.startNavigationWhenCalculationFinishes) {
                startNavigation(route)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.CREATED,
                EditNavigationFragmentOnViewCreatedClosure12x1(this@EditNavigationFragment)
            )
        }
        
        editModel.centerForBikeSharingPicker.observe(viewLifecycleOwner){
            // A null center is ignored, so the bike-sharing model keeps its last location.
            it?.let { bikeSharingModel.setLocation(it) }
        }

        // containerTop's height includes the status bar padding set by the insets listener, so the
        // map's top padding covers both. requestApplyInsets below triggers that listener for the
        // first time.
        binding.containerTop.addOnLayoutChangeListener(topLayoutListener)
        ViewCompat.requestApplyInsets(view)

        editModel.selectedPoint.observe(viewLifecycleOwner) { point ->
            point ?: return@observe
            mapZoom.setPoints(listOf(point))
        }

        editModel.centerOfCustomRoute.observe(viewLifecycleOwner) { points ->
            mapZoom.setPoints(points)
        }

        // Updates to the list are skipped during a drag; itemSelected re-syncs the list when the
        // drag ends. After each update the list scrolls to its last row. The map zoom follows
        // every emission, including those during a drag.
        editModel.stops.observe(viewLifecycleOwner) { stops ->
            if (!isDraggingDestinations) {
                adapter.setStops(stops, editModel.isAddingMorePointsAllowed())
                binding.stopsList.scrollToPosition(adapter.itemCount - 1)
            }
            mapZoom.setPoints(stops.map { LatLng(it.latitude, it.longitude) })
        }

        // Progress arrives as a fraction. For example, 0.456 becomes 46 of 100. From 1 upward the
        // bar switches to indeterminate. The bar is hidden before its mode flips so the wrong mode
        // is never drawn, and then the last line sets the final visibility from progress > 0.
        editModel.progress.observe(viewLifecycleOwner) { progress ->
            val MAX = 100

            binding.progress.max = MAX
            binding.progress.progress = (progress * MAX).roundToInt()

            // correct progress type if values cross threshold of 1
            if ((progress >= 1F) != binding.progress.isIndeterminate) {
                // hide immediately, otherwise we have a slightly time > 1f => visible indeterminate state
                binding.progress.visibility = View.GONE
                binding.progress.isIndeterminate = progress >= 1F
            }

            // only show the bar while there is progress
            binding.progress.visibility = if (progress > 0F) View.VISIBLE else View.GONE
        }

        // Unknown error types map to null, like a null error. In that case showError only
        // dismisses the current snackbar. The failure event is still tracked for any non-null
        // error.
        editModel.error.observe(viewLifecycleOwner) { error ->
            // map error to string id instead of setting the toast here to avoid string resources in the ViewModel
            val messageRes = when (error) {
                NoRouteFoundError -> R.string.navigation_error_no_route_found
                CurrentLocationMissingError -> R.string.navigation_error_awaiting_location
                NetworkError -> R.string.search_error_internet
                SavedRouteNotFoundError -> R.string.navigation_error_no_route_found
                ProfilesDidNotLoad -> R.string.navigation_error_loading_profiles
                else -> null
            }

            error?.let {
                analytics.trackEvent(RouteEditor.routeFailed())
            }
            showError(messageRes)
        }


        editModel.hasMotor.observe(viewLifecycleOwner) {
            binding.settingMotor.isChecked = it
        }

        editModel.avoidRails.observe(viewLifecycleOwner) {
            binding.settingRails.isChecked = it
        }

        editModel.avoidBumps.observe(viewLifecycleOwner) {
            binding.settingAvoidBumpy.isChecked = it
        }

        editModel.useShortcuts.observe(viewLifecycleOwner) {
            binding.settingShortcuts.isChecked = it
        }

        // The unavailable banner appears only when bike sharing is off even though the user turned
        // it on, and it has not been shown already; it hides again when bike sharing becomes
        // available. The peek height is recomputed because the sheet content changes.
        editModel.useBikeSharing.observe(viewLifecycleOwner) { useBikeSharing ->

            adapter.setBikeSharingModeEnabled(useBikeSharing)

            if (!useBikeSharing && editModel.userTurnedOnBikeSharing.value == true && !didShowBikeSharingUnavailable) {
                binding.bikeSharingUnavailable.isVisible = true
            } else if (useBikeSharing) {
                binding.bikeSharingUnavailable.isVisible = false
            }

            updateInfoSheetPeekHeight()
        }


        editModel.userTurnedOnBikeSharing.observe(viewLifecycleOwner) {
            binding.useBikeSharing.isChecked = it
        }

        editModel.showBikeSharingChip.observe(viewLifecycleOwner) {
            binding.useBikeSharing.isVisible = it
        }

        editModel.pickUpStation.observe(viewLifecycleOwner) { station ->
            adapter.setPickUpStation(station)
        }
        editModel.returnStation.observe(viewLifecycleOwner) { station ->
            adapter.setReturnStation(station)
        }

        // Each new peek height from the station list is handled in its own coroutine on the
        // fragment's lifecycleScope.
        bikeSharingModel.peekHeight.observe(viewLifecycleOwner) {
            lifecycleScope.launch(
                block = EditNavigationFragmentOnViewCreatedClosure28x1(this@EditNavigationFragment, it)
            )
        }

        // Each action is handled once and then reset to null at the end. This matters because
        // LiveData delivers the latest value again to a new observer, for example after view
        // recreation. AddStopAction is allowed when more points are allowed or a replacement is
        // active. When it is refused, the place details are not cleared.
        locationModel.invokedAction.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it is AddStopAction) {
                val analyticsEvent = RouteEditor.addStopFromPlace()
                if(!editModel.isAddingMorePointsAllowed() && !editModel.isReplacementActive()){
                    analytics.trackEvent(Premium.accessLockedFeature(analyticsEvent))
                    showPremiumPopUp()
                } else {
                    analyticsEvent.track(analytics)

                    editModel.addStop(it.destination, false)
                    locationModel.clear()
                }
            }else if(it is SetPickUpStationAction){
                // The picker mode is read for analytics before it is cleared two lines below.
                editModel.bikeSharingPickerMode.value?.let { stationMode ->
                    analytics.trackEvent(BikeSharing.stationSelectedManuallyFromCard(stationMode))
                }
                editModel.setPickUpStation(it.station)
                editModel.setBikeSharingPickerMode(null)
                locationModel.clear()
            }else if(it is SetReturnStationAction){
                editModel.bikeSharingPickerMode.value?.let { stationMode ->
                    analytics.trackEvent(BikeSharing.stationSelectedManuallyFromCard(stationMode))
                }
                editModel.setReturnStation(it.station)
                editModel.setBikeSharingPickerMode(null)
                locationModel.clear()
            }
            else {
                Timber.w("$it is not implemented here")
            }
            locationModel.setInvokedAction(null)
        }
        editModel.bikeSharingColor.observe(viewLifecycleOwner) {
            adapter.setBikeSharingColor(it)
        }

        // The mode goes to the adapter and mainModel, and controls the picker back callback. A
        // null mode ends the picker. Any other mode first cancels place details flows and then
        // opens station selection in that mode.
        editModel.bikeSharingPickerMode.observe(viewLifecycleOwner) {
            adapter.setStationMode(it)
            mainModel.setBikeSharingStationMode(it)
            stationModePickerBackPressedCallback.isEnabled = it != null
            Timber.d("Got new station mode: $it")
            if (it == null) {
                return@observe
            }

            // cancel any ongoing POI flows
            locationModel.clear()

            bikeSharingModel.setMode(it)
        }

        editModel.routeName.observe(viewLifecycleOwner) { routeName ->
            binding.containerRouteInfoSheet.tvTitleSavedTrackName.text = routeName
            // A null route name hides the title view.
            binding.containerRouteInfoSheet.tvTitleSavedTrackName.visibility = routeName?.let { View.VISIBLE } ?: View.GONE
        }

        // The two gain and loss views and the extra elevation block are mutually exclusive.
        editModel.showExtraElevationData.observe(viewLifecycleOwner){ showExtraElevationData ->
            binding.containerRouteInfoSheet.tvElevationLoss.visibility = if(showExtraElevationData) View.GONE else View.VISIBLE
            binding.containerRouteInfoSheet.tvElevationGain.visibility = if(showExtraElevationData) View.GONE else View.VISIBLE
            binding.llElevationDataExtra.visibility = if(showExtraElevationData) View.VISIBLE else View.GONE
        }

        // When showLargeDuration is true, the title duration is shown and the inline duration
        // hidden; when false, the reverse.
        editModel.showLargeDuration.observe(viewLifecycleOwner){ showExtraElevationData ->
            binding.containerRouteInfoSheet.tvTitleDuration.visibility = if(showExtraElevationData) View.VISIBLE else View.GONE
            binding.containerRouteInfoSheet.tvDuration.visibility = if(showExtraElevationData) View.GONE else View.VISIBLE
        }

        // When there are unsaved changes, the chip offers Save, the rename chip is hidden and the
        // unsaved-changes back callback is enabled. Once the route is saved, the chip shows Saved
        // and renaming becomes available.
        editModel.needsSavingUiState.observe(viewLifecycleOwner) { showSaveChip ->
            binding.chipSaveRoute.setChipText(if (showSaveChip) R.string.all_save else R.string.all_saved)
            binding.chipSaveRoute.setChipIcon(if (showSaveChip) R.drawable.ic_save_24 else R.drawable.ic_saved_24)
            binding.chipRenameRoute.isVisible = !showSaveChip

            unsavedChangesBackPressedCallback.isEnabled = showSaveChip == true
        }

        // A second observer on the same LiveData: while bike sharing is on, the save and share
        // chips are hidden.
        editModel.useBikeSharing.observe(viewLifecycleOwner) {
            binding.chipSaveRoute.isVisible = !it
            binding.saveAndShareChips.isVisible = !it
        }

        // The place shown in the details sheet is mirrored to mainModel, and editModel learns
        // whether details are visible.
        locationModel.mediatedPlace.observe(viewLifecycleOwner) {
            mainModel.setSelectedPlace(it)
            editModel.setPlaceDetailsShown(it != null)
        }

        bikeSharingModel.isCanceled.observe(viewLifecycleOwner) {
            if (it == true) {
                editModel.setBikeSharingPickerMode(null)
            }
        }

        // These references live outside the observer, so each emission can reach jobs stored by
        // earlier ones. The first coroutine launched below receives both references before the job
        // for the current sheet is stored.
        val openPickerSheetJob = AtomicReference<Job?>()
        val openInfoSheetJob = AtomicReference<Job?>()
        editModel.visibleSheet.observe(viewLifecycleOwner) {
            Timber.d("Should show sheet $it")
            lifecycleScope.launch(
                block = EditNavigationFragmentOnViewCreatedClosure39x1(openPickerSheetJob, this@EditNavigationFragment, openInfoSheetJob)
            )
            when (it) {
                Sheets.INFO -> {
                    openInfoSheetJob.set(
                        lifecycleScope.launch(block = EditNavigationFragmentOnViewCreatedClosure39x2(this@EditNavigationFragment))
                    )
                }
                Sheets.PICKER_PICK_UP, Sheets.PICKER_DROP_OFF -> {
                    // The station list fragment is added only if the container is empty, so
                    // repeated picker emissions reuse it. It is kept off the back stack, so back
                    // is handled by the callbacks instead of popping it.
                    if (binding.pickerFragmentContainer.childCount == 0) {
                        childFragmentManager.beginTransaction().replace(
                            R.id.pickerFragmentContainer,
                            BikeSharingStationsListFragment()
                        )
                            .disallowAddToBackStack()
                            .commit()
                    }
                    openPickerSheetJob.set(
                        lifecycleScope.launch(block = EditNavigationFragmentOnViewCreatedClosure39x3(this@EditNavigationFragment))
                    )
                }
                else -> {}
            }
        }

        // A station chosen from the list is applied and the picker closes; null selections are
        // ignored.
        bikeSharingModel.selectedStation.observe(viewLifecycleOwner) {
            if (it != null) {
                editModel.bikeSharingPickerMode.value?.let { stationMode ->
                    analytics.trackEvent(BikeSharing.stationSelectedManuallyFromList(stationMode))
                }
                editModel.setSelectedStation(it)
                editModel.setBikeSharingPickerMode(null)
            }
        }

        // The switch observers above run once the view lifecycle starts, which is after these
        // listeners are set. So a programmatic change to isChecked also reaches these listeners
        // and writes the same value back to the model.
        binding.settingMotor.setOnCheckedChangeListener { _, isChecked ->
            editModel.setMotor(isChecked)
        }

        // The avoid-rails switch is shown only when its feature flag allows it.
        binding.settingRails.isVisible = features.showAvoidRails()
        binding.settingRails.setOnCheckedChangeListener { _, isChecked ->
            editModel.setAvoidRails(isChecked)
        }

        binding.settingAvoidBumpy.setOnCheckedChangeListener { _, isChecked ->
            editModel.setAvoidBumps(isChecked)
        }

        binding.settingShortcuts.setOnCheckedChangeListener { _, isChecked ->
            editModel.setUseShortcuts(isChecked)
        }

        binding.chipShareRoute.setOnClickListener {
            Toast.makeText(context, "implemented route sharing", Toast.LENGTH_SHORT).show()
        }

        binding.chipSaveRoute.setOnClickListener {
            editModel.onSaveClicked()
        }

        binding.useBikeSharing.setOnCheckedChangeListener { _, isChecked ->
            editModel.setBikeSharingEnabled(isChecked)
        }

        binding.bikeSharingUnavailable.setAction(R.string.all_dismiss) {
            binding.bikeSharingUnavailable.isVisible = false
        }

        // The rename dialog opens pre-filled with the model's suggested name; the entered text is
        // handled by the object passed to the dialog.
        binding.chipRenameRoute.setOnClickListener {
            EditTextDialog(it.context, EditNavigationFragmentOnViewCreatedClosure49x1(this@EditNavigationFragment)).apply {
                setTitleResource(R.string.route_editor_dialog_rename_title)
                setInitialText(editModel.prefillRouteName)
                show()
            }
        }

        mainModel.premiumComponent.hasPremiumAccessAtLocation(editModel.selectedPoint.value)

        binding.heightProfileView.apply {
            setShowGrid(true)
            setUnit(formattingComponent.getElevationUnit())
            // Only the first non-null selection is tracked. The selected point, or null when the
            // selection is cleared, is passed to the model as a LatLng.
            setPointSelectedListener { point ->
                if (point != null && !trackedHeightProfile) {
                    analytics.trackEvent(RouteEditor.slideHeightProfile())
                    trackedHeightProfile = true
                }
                editModel.setSelectedPoint(point?.let { LatLng(it.latitude, it.longitude) })
            }
        }

        // Update current location when permissions change
        mainModel.locationPermissionState.observe(viewLifecycleOwner) {
            // Only the Fine permission state triggers a reload of the current location.
            if (it == Fine) {
                editModel.reloadCurrentLocation()
            }
        }

        // Shows the permission or GPS dialog right away if needed; the result is not used here.
        validateLocation()

        // The dispatcher asks the most recently added enabled callback first, so the priority is:
        // unsaved changes, then the place sheet, then the station picker, then the info sheet.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, bottomSheetBackPressedCallback)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, stationModePickerBackPressedCallback)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, poiSheetBackPressedCallback)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, unsavedChangesBackPressedCallback)

        binding.btnStart.setOnClickListener {
            handleStartNavigation()
        }

        // handle reselection of the current bottom nav bar item
        (activity as? MainActivity)?.setCustomBottomNavigationItemReselectListenerForCurrentDestination {
            // Reselecting the current bottom navigation item runs on the main thread immediately.
            viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.Main.immediate,
                block = EditNavigationFragmentOnViewCreatedClosure53x1x1(this@EditNavigationFragment)
            )
        }

        binding.ivBack.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.Main.immediate,
                block = EditNavigationFragmentOnViewCreatedClosure54x1(this@EditNavigationFragment)
            )
        }

        // observe search result
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<ConsumableSearchResult>("searchResult")?.observe(viewLifecycleOwner) {
            if (it.consumed) {
                Timber.d("Not re-adding search result, it has been consumed.")
            } else {
                analytics.trackEvent(RouteEditor.addStopFromSearch())
                when {
                    it.result.isCurrentLocation -> editModel.addCurrentLocation()
                    else -> {
                        it.result.coordinates?.let { coordinates ->
                            editModel.addStop(RoutingStop(coordinates.latitude, coordinates.longitude, it.result.title, it.result.subtitle))
                        }
                    }
                }
                it.consumed = true
            }
        }

        binding.stopsList.adapter = adapter
        binding.stopsList.setHasFixedSize(true)


        // Added only when none is present, so getItemDecorationAt(0) in getItemDecorationHeight
        // returns this decoration.
        if (binding.stopsList.itemDecorationCount == 0) {
            binding.stopsList.addItemDecoration(EditDestinationItemDecoration(requireContext()))
        }

        // set up drag actions
        val callback = DestinationTouchCallback(
            itemsMoved = { stopIdxFrom, stopIdxTo ->
                analytics.trackEvent(RouteEditor.rearrangeStops())
                val from = adapter.getStopIndexFromAdapterIndex(stopIdxFrom)
                val to = adapter.getStopIndexFromAdapterIndex(stopIdxTo)
                editModel.moveDestination(from, to)
            },
            itemSelected = {
                isDraggingDestinations = it
                if (!isDraggingDestinations) view.postDelayed({
                    if (!isDraggingDestinations) editModel.stops.value?.run {
                        adapter.setStops(this, editModel.isAddingMorePointsAllowed())
                    }
                }, 100)
            },
        )

        ItemTouchHelper(callback).attachToRecyclerView(binding.stopsList)

        // Each press selects the next calculated route alternative.
        binding.btnProfile.setOnClickListener {
            analytics.trackEvent(RouteEditor.selectRouteFromButton())
            editModel.cycleRoutes()
        }

        // One feature flag controls the arrival time in both the normal and the bike-sharing info
        // containers.
        val showArrivalTime = features.showArrivalTimeInRoutePlanner()
        binding.containerRouteInfoSheet.tvArrival.isVisible = showArrivalTime
        binding.containerBikeSharingInfoSheet.bsConstraintLayout.setShowArrivalTime(showArrivalTime)
    }

    override fun onDestroyView() {

        // Removed before super and before the binding is cleared, while containerTop is still
        // reachable.
        binding.containerTop.removeOnLayoutChangeListener(topLayoutListener)
        super.onDestroyView()

        mainModel.setBikeSharingStationMode(null)
        locationModel.clear()

        // Adapter unregister throws if the observer is not registered. That happens when
        // initRecyclerMaxHeightConstraints has already removed it, hence the try.
        try {
            adapter.unregisterAdapterDataObserver(adapterDataObserver)
        } catch (ignored: Exception) {
        }

        _binding = null
    }

    /**
     * Kept so that each new error replaces the one still on screen.
     */
    private var snackbar: Snackbar? = null

    // starts navigation, asking about unsaved changes first unless skipSaveCheck is set
    internal fun handleStartNavigation(skipSaveCheck: Boolean = false){
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate){
            // When there are unsaved changes, the start is abandoned for now and the
            // unsaved-changes dialog is shown instead, with a function object built from this
            // fragment.
            if (editModel.needsSaving(false) && !skipSaveCheck) {
                showUnsavedChangesScreen(EditNavigationFragmentHandleStartNavigationClosure1x1(this@EditNavigationFragment))
                return@launch
            }

            editModel.startNavigationWhenCalculationFinishes = true

            val isBikeSharingOn = editModel.useBikeSharing.value == true

            analytics.trackEvent(Navigation.startGeneric(editModel.currentStopCount))
            // More than 2 stops counts as multistop. For example, 3 stops with bike sharing on
            // send BikeSharing.startMultistop(3); 2 stops with it off send
            // Navigation.startSinglestop().
            val navigationHandle = if (editModel.currentStopCount > 2) {
                if(isBikeSharingOn) BikeSharing.startMultistop(editModel.currentStopCount)
                else Navigation.startMultistop(editModel.currentStopCount)
            } else {
                if(isBikeSharingOn)BikeSharing.startSinglestop()
                else Navigation.startSinglestop()
            }
            analytics.trackEvent(navigationHandle)

            if (isBikeSharingOn) {
                analytics.trackEvent(
                    BikeSharing.startNavigation(
                        editModel.pickUpStation.value != null,
                        editModel.returnStation.value != null
                    )
                )
            }

            if (editModel.currentStopCount > 2 && editModel.isUsingInitialDestination()) {
                val finalStop = editModel.isInitialDestinationAtEnd()
                analytics.trackEvent(RouteEditor.trackMultistopWithInitialDestination(finalStop))
            }

            analytics.trackEvent(RouteEditor.trackStartFromCurrentLocation(editModel.isStartingFromCurrentLocation()))

            if (validateLocation()) {
                val route = editModel.selectedRoute.value
                // A missing or outdated route leads to the waiting message and a forced
                // recalculation. Because the flag was set above, the selectedRoute observer starts
                // navigation when the new route arrives.
                if (route != null && editModel.isCurrentCalculationUpToDate()) {
                    startNavigation(route)
                } else {
                    showError(R.string.navigation_error_awaiting_calculation)
                    editModel.forceRecalculation()
                }
            }
        }
    }

    private fun showError(@StringRes res: Int?) {
        // Without a view nothing happens. A null resource only dismisses the previous snackbar.
        val view = this.view ?: return
        snackbar?.dismiss()

        res?.let {
            snackbar = Snackbar.make(view, it, Snackbar.LENGTH_LONG).also { it.show() }
        }
        snackbar?.view?.applyInsets(NoTopBottomInset)
    }


    /**
     * Limits the height of the stops list so that exactly DESTINATION_SCROLL_LIMIT cells are visible.
     */
    internal fun initRecyclerMaxHeightConstraints() {
        // At least 4 rows must be laid out. Otherwise the method returns and the data observer
        // stays registered, so it can be tried again on a later change.
        if (binding.stopsList.childCount < DESTINATION_SCROLL_LIMIT) return

        val cs = ConstraintSet()
        cs.clone(binding.recyclerContainer)

        val recyclerCellHeight = (0 until DESTINATION_SCROLL_LIMIT).map { binding.stopsList.getChildAt(it).measuredHeight }.sum()

        // add DESTINATION_SCROLL_LIMIT+1 decoration heights
        // assumes that every child of the recycler view has the same height and the decoration is universal
        cs.constrainMaxHeight(binding.stopsList.id, recyclerCellHeight + (DESTINATION_SCROLL_LIMIT + 1) * getItemDecorationHeight())
        cs.applyTo(binding.recyclerContainer)

        // # of rows greater than DESTINATION_SCROLL_LIMIT handled
        try {
            // Once the limit is applied the observer is no longer needed.
            adapter.unregisterAdapterDataObserver(adapterDataObserver)
        } catch (ignored: Exception) {
        }
    }

    private fun getItemDecorationHeight(): Int {
        // Only a first decoration of type EditDestinationItemDecoration counts; otherwise the
        // height is 0.
        if (binding.stopsList.itemDecorationCount <= 0) return 0

        return when (val itemDeco = binding.stopsList.getItemDecorationAt(0)) {
            is EditDestinationItemDecoration -> {
                itemDeco.getDecorationHeight()
            }
            else -> 0
        }
    }


    internal fun showPremiumPopUp(){

        // Only an explicit false from isUserInsideFreemiumArea shows the generic premium message.
        // True or no value yet shows the outside-freemium-area message.
        val premiumPopUpText = if(mainModel.isUserInsideFreemiumArea().value == false){
            R.string.ask_to_go_premium_msg
        } else {
            R.string.last_stop_outside_freemium_area
        }

        binding.goPremiumPopUp.msg.text = getString(premiumPopUpText)

        // ensure that pop up is visible
        binding.goPremiumPopUp.root.isVisible = true

        // The button listeners are set again on every call; both buttons hide the pop-up.
        binding.goPremiumPopUp.goPremiumBTN.setOnClickListener {
            startActivity(Intent(requireContext(), ShopActivity::class.java))
            binding.goPremiumPopUp.root.isVisible = false
        }

        binding.goPremiumPopUp.dismissBTN.setOnClickListener {
            binding.goPremiumPopUp.root.isVisible = false
        }

    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume, for example after returning from the GPS or permission
        // settings opened by the dialogs.
        editModel.reloadCurrentLocation()
    }

    // MARK: Navigation


    private fun validateLocation(): Boolean {
        // Permission is checked before GPS, so at most one dialog appears. The method returns true
        // only when both checks pass.
        when {
            !mainModel.isFineLocationPermissionGrantedSync(requireContext()) -> {
                permissionDialog.show()
                return false
            }
            !mainModel.isGpsEnabledSync() -> {
                showGpsDialog()
                return false
            }
            else -> return true
        }
    }


    private fun startNavigation(route: CalculatedRoute) {
        analytics.trackEvent(Navigation.profileUsed(route.profile))
        // A missing stops value is sent as an empty list; bike sharing is passed as true only when
        // it is explicitly on.
        val action = EditNavigationFragmentDirections.actionEditToNavigation(
            binaryRoute = route.binary,
            stops = RoutingStops(editModel.stops.value ?: emptyList()),
            useBikeSharing = editModel.useBikeSharing.value == true
        )
        findNavController().navigateSafely(action)
    }

    private fun applyRouteInfo(route: CalculatedRoute) {
        // durationMillis is route.duration times 1000; for example, 125 gives 125000.
        val durationMillis = route.duration.toLong() * 1000
        // Exactly one of the two info containers is visible, chosen by the bike-sharing state, and
        // only the visible one is filled.
        binding.containerBikeSharingInfoSheet.infoContainerBikeSharing.visibility = if (editModel.useBikeSharing.value == true) View.VISIBLE else View.GONE
        binding.containerRouteInfoSheet.infoContainer.visibility = if (editModel.useBikeSharing.value != true) View.VISIBLE else View.GONE
        if (binding.containerBikeSharingInfoSheet.infoContainerBikeSharing.visibility == View.VISIBLE){
            binding.containerBikeSharingInfoSheet.bind(
                route,
                formattingComponent
            )
        }else {
            with(binding.containerRouteInfoSheet) {
                tvTitleDuration.text = formattingComponent.formatAsDurationTextString(durationMillis)
                tvDuration.text = formattingComponent.formatAsDurationTextString(durationMillis)
                tvDistance.text = formattingComponent.formatAsDistanceString(route.distance)
                tvArrival.text = formattingComponent.getArrivalTime(durationMillis)
            }
        }

        // This is set in front of both the standalone and the overlay text.
        listOf(binding.tvStandaloneElevationGain, binding.containerRouteInfoSheet.tvElevationGain).forEach {
            it.text = formattingComponent.formatAsDistanceString(route.elevationGain)
        }
        listOf(binding.tvStandaloneElevationLoss, binding.containerRouteInfoSheet.tvElevationLoss).forEach {
            it.text = formattingComponent.formatAsDistanceString(route.elevationLoss)
        }
        binding.btnProfile.text = StringUtils.getProfileString(requireContext(), route.profile)

        // The peek height is recomputed 200 ms after the new texts are set, and only while the
        // fragment is resumed.
        lifecycleScope.launchWhenResumed {
            delay(200)
            updateInfoSheetPeekHeight()
        }
    }

    /**
     * Show an AlertDialog for informing the user that he has disabled GPS,
     * and it is required for successful navigating.
     */
    private fun showGpsDialog() {
        gpsDialog.show()
    }

    private fun enableGPS() {
        // Does nothing when the fragment is no longer attached to a context.
        context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    internal fun showUnsavedChangesScreen(originalAction: () -> Unit) {
        // Waits for one value of the deletion flag. A null value shows no dialog and does not run
        // originalAction either. The positive button reads Delete or Save depending on the flag,
        // and its work runs in a coroutine that receives originalAction. Discard runs
        // originalAction directly.
        editModel.isLastActionDeletionForCustomRoute.observeOnce(viewLifecycleOwner) { isDeletionMode ->
            if (isDeletionMode != null) {

                val deletionModeText = R.string.all_delete

                val dialog = MaterialAlertDialogBuilder(
                    requireContext(),
                    R.style.MaterialAlertDialogRounded,
                ).setTitle(R.string.route_editor_unsaved_title)
                    .setMessage(R.string.route_editor_unsaved_message)
                    .setNegativeButton(R.string.route_editor_unsaved_action_discard) { dialog, _ ->
                        originalAction()
                        dialog.dismiss()
                    }.setPositiveButton(
                        if (!isDeletionMode) {
                            R.string.route_editor_unsaved_action_save
                        } else {
                            deletionModeText
                        },
                    ) { _, _ ->
                        viewLifecycleOwner.lifecycleScope.launch(
                            block = EditNavigationFragmentShowUnsavedChangesScreenMaterialDialogClosure1x2x1(isDeletionMode, this@EditNavigationFragment, originalAction)
                        )
                    }
                    .setCancelable(true)
                    .create()

                dialog.show()
            }
        }
    }

}
