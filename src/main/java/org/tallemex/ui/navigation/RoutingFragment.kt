package org.tallemex.ui.navigation

import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.components.ping.installButton
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.databinding.FragmentNavigationBinding
import org.tallemex.librouting.Direction
import org.tallemex.model.RoutingDisplayState
import org.tallemex.model.StationMode
import org.tallemex.service.TrackingService
import org.tallemex.systemWindowInsetsTopCompat
import org.tallemex.ui.base.BaseMapFragment
import org.tallemex.ui.layers.LayerSelectionBottomSheetFragment
import org.tallemex.ui.shop.ShopActivity
import org.tallemex.util.navigateSafely

/**
 * Turn-by-turn navigation along a route: the next turn, the distance to it and to the destination, speed and
 * elevation, the ridden and pending route on the map, voice on/off, and stopping.
 */
class RoutingFragment : BaseMapFragment() {

    companion object {
        private const val NAVIGATION_ZOOM = 17.0
    }

    private val args by NavArgsLazy(RoutingFragmentArgs::class, RoutingFragmentSpecialInlinedNavArgsClosure(this))
    internal val model: RoutingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        RoutingFragmentSpecialInlinedViewModelDefaultClosure2(
            this, null, RoutingFragmentSpecialInlinedViewModelDefaultClosure(this)
        ) { parametersOf(args) }.invoke()
    }
    internal val formatting by lazy(RoutingFragmentSpecialInlinedInjectDefaultClosure(this, null, null))
    internal val collision by lazy(RoutingFragmentSpecialInlinedInjectDefaultClosure2(this, null, null))
    internal val settings by lazy(RoutingFragmentSpecialInlinedInjectDefaultClosure3(this, null, null))
    internal val currentLocationLayer by lazy(RoutingFragmentSpecialInlinedInjectDefaultClosure4(this, null, null))
    internal val pingComponent by lazy(RoutingFragmentSpecialInlinedInjectDefaultClosure5(this, null, null))
    internal val pingWrapper by lazy(RoutingFragmentSpecialInlinedInjectDefaultClosure6(this, null, null))

    private var _binding: FragmentNavigationBinding? = null
    internal val binding get() = _binding!!

    // info sheet with the remaining distance, duration and elevation
    internal lateinit var infoSheetBehaviour: BottomSheetBehavior<LinearLayout>

    private var snackbar: Snackbar? = null

    override fun getScreenName() = "Navigation/Routing"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnApplyWindowInsetsListener { _, insets ->
            binding.topBarSpacer.layoutParams.height = insets.systemWindowInsetsTopCompat
            binding.topBarSpacer.requestLayout()
            insets
        }
        ViewCompat.requestApplyInsets(view)

        infoSheetBehaviour = BottomSheetBehavior.from(binding.infoSheet)
        viewLifecycleOwner.lifecycleScope.launch(block = RoutingFragmentOnViewCreatedClosure6x1(this))
        viewLifecycleOwner.lifecycleScope.launch(block = RoutingFragmentOnViewCreatedClosure6x3(this))
        OneShotPreDrawListener.add(view, RoutingFragmentOnViewCreatedInlinedDoOnPreDrawClosure(view, this))

        // route, stops, pings, tour and current location on the map
        viewLifecycleOwner.lifecycleScope.launch(block = RoutingFragmentOnViewCreatedClosure11x1(this))

        model.startTracking.observe(viewLifecycleOwner) { start ->
            if (start == true) {
                TrackingService.startForNavigation(requireContext(), model.tourArg != null)
                model.startTracking.value = false
            }
        }

        model.displayState.observe(viewLifecycleOwner) { state -> state?.let { showDisplayState(it) } }

        model.elevationData.observe(viewLifecycleOwner) { points ->
            binding.heightProfileView.setData(points, viewLifecycleOwner.lifecycleScope)
        }
        binding.heightProfileView.setShowGrid(true)
        binding.heightProfileView.setUnit(formatting.getElevationUnit())

        model.currentLocation.observe(viewLifecycleOwner) { location -> location?.let { followLocation(it) } }

        model.recenterVisibility.observe(viewLifecycleOwner) { visible ->
            binding.btnRecenter.isVisible = visible == true
        }

        model.shouldLeaveNavigationModeNow.observe(viewLifecycleOwner) { leave ->
            if (leave == true) leaveNavigationMode()
        }

        model.navigationEvent.observe(viewLifecycleOwner) { event ->
            val message = when (event) {
                RoutingComponent.Companion.NavigationEvent.LEAVING_PREMIUM -> R.string.navigation_notification_leaving_free_area_voice
                RoutingComponent.Companion.NavigationEvent.ENTERING_PREMIUM -> R.string.navigation_notification_entering_free_area_voice
                else -> null
            } ?: return@observe
            snackbar?.dismiss()
            snackbar = Snackbar.make(binding.snackBarGrabber, message, Snackbar.LENGTH_LONG).also { it.show() }
        }

        // voice prompts are a premium feature at the current location
        model.hasPremiumAccessAtCurrentLocation.observe(viewLifecycleOwner) { hasPremium ->
            binding.fabMute.showProBadge(hasPremium != true)
        }
        updateMuteButton()
        binding.fabMute.setOnClickListener {
            if (model.hasPremiumAccessAtCurrentLocation.value == true) {
                settings.isMuted = !settings.isMuted
                updateMuteButton()
            } else {
                startActivity(Intent(requireContext(), ShopActivity::class.java))
            }
        }

        binding.fabTtsSettings.setOnClickListener {
            try {
                startActivity(Intent("com.android.settings.TTS_SETTINGS"))
            } catch (e: ActivityNotFoundException) {
                Snackbar.make(binding.snackBarGrabber, R.string.navigation_voice_settings, Snackbar.LENGTH_SHORT).show()
            }
        }

        binding.compassFab.setOnClickListener {
            mapOwner.getMapAsync(RoutingFragmentOnViewCreatedClosure22x1)
            model.didExplicitlyNorthMap = true
            model.didRotateMap = false
        }

        binding.locationFab.setOnClickListener { recenter() }
        binding.btnRecenter.setOnClickListener { recenter() }

        binding.layersFab.setOnClickListener {
            LayerSelectionBottomSheetFragment().show(childFragmentManager, "layers")
        }

        binding.btnStop.setOnClickListener {
            model.endNavigation()
            leaveNavigationMode()
        }

        mapOwner.addMoveListener(viewLifecycleOwner) { model.didMoveMap = true }
        mapOwner.addRotateListener(viewLifecycleOwner) { model.didRotateMap = true }
        mapOwner.addScaleListener(viewLifecycleOwner) { model.didZoom = true }

        pingWrapper.installButton(binding.fabPingLogo, viewLifecycleOwner) {
            track(AnalyticsEvents.Ping.resolveIssue(), analytics)
            resolvePingError()
        }
    }

    override fun onResume() {
        super.onResume()
        if (model.shouldLeaveNavigationModeOnResume()) {
            leaveNavigationMode()
            return
        }
        binding.fabCollision.isVisible = settings.isCollisionAlertUnlocked
        if (settings.isCollisionAlertUnlocked) binding.fabCollision.setOnClickListener {
            lifecycleScope.launch(block = RoutingFragmentOnResumeClosure1x1(this@RoutingFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar = null
        _binding = null
    }

    internal fun updateInfoSheetPeekHeight() {
        val sheet = _binding?.infoSheet ?: return
        infoSheetBehaviour.peekHeight = sheet.children
            .filter(RoutingFragmentUpdateInfoSheetPeekHeightClosure)
            .filterIndexed(RoutingFragmentUpdateInfoSheetPeekHeightClosure2)
            .map(RoutingFragmentUpdateInfoSheetPeekHeightClosure3)
            .sum()
    }

    private fun showDisplayState(state: RoutingDisplayState) {
        with(binding) {
            ivDirection.setImageResource(
                when {
                    state.isFinished || (state.isStopCloseBy && state.isStopSharingStation == null) -> R.drawable.ic_marker_end
                    state.isStopCloseBy && state.isStopSharingStation == StationMode.PICK_UP -> R.drawable.ic_navi_bs_pickup
                    state.isStopCloseBy && state.isStopSharingStation == StationMode.DROP_OFF -> R.drawable.ic_navi_bs_return
                    else -> R.drawable.ic_navigation_24dp
                }
            )
            ivDirection.rotation = if (state.isFinished || state.isStopCloseBy) 0f else state.turnDirection.rotation()
            tvDistanceToNextTurn.text = formatting.formatAsDistanceString(if (state.isFinished) 0 else state.distanceToTurn)
            tvDirections.text = state.accessibilityDescription
            tvStopIdentifier.text = state.nextStopIdentifier
            tvStopIdentifier.isVisible = state.isStopCloseBy && !state.isStopFinalDestination
            tvSpeed.text = formatting.formatAsVelocityString(state.currentSpeed.toFloat())

            val remainingMillis = state.timeToDestination.toLong() * 1000
            with(containerRouteInfoSheet) {
                tvTitleDuration.text = formatting.formatAsDurationTextString(remainingMillis)
                tvDuration.text = formatting.formatAsDurationTextString(remainingMillis)
                tvDistance.text = formatting.formatAsDistanceString(state.distanceToDestination)
                tvArrival.text = formatting.getArrivalTime(remainingMillis)
                tvElevationGain.text = formatting.formatAsDistanceString(state.elevationGainToDestination)
                tvElevationLoss.text = formatting.formatAsDistanceString(state.elevationLossToDestination)
            }
            tvStandaloneElevationGain.text = formatting.formatAsDistanceString(state.elevationGainToDestination)
            tvStandaloneElevationLoss.text = formatting.formatAsDistanceString(state.elevationLossToDestination)
            if (model.useBikeSharing) containerBikeSharingInfoSheet.bind(state, formatting)
        }
    }

    /** Map rotation of the turn arrow for each direction of the next turn. */
    private fun Direction.rotation(): Float = when (this) {
        Direction.STRAIGHT -> 0f
        Direction.SLIGHT_LEFT -> -45f
        Direction.LEFT -> -90f
        Direction.SHARP_LEFT -> -135f
        Direction.SLIGHT_RIGHT -> 45f
        Direction.RIGHT -> 90f
        Direction.SHARP_RIGHT -> 135f
        Direction.BACKWARDS -> 180f
    }

    private fun followLocation(location: Location) {
        if (!model.shouldFollowUserOnNewPoint()) return
        mapOwner.getMapAsync { map ->
            val position = CameraPosition.Builder(map.cameraPosition)
                .target(LatLng(location.latitude, location.longitude))
            if (model.shouldRotateMapOnNewPoint()) position.bearing(location.bearing.toDouble())
            if (model.shouldZoomOnNewPoint()) position.zoom(NAVIGATION_ZOOM)
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()))
        }
    }

    private fun recenter() {
        model.recenterMap()
        model.currentLocation.value?.let { followLocation(it) }
    }

    private fun updateMuteButton() {
        val muted = settings.isMuted
        binding.fabMute.setImageResource(if (muted) R.drawable.ic_volume_off_24 else R.drawable.ic_volume_up_24)
        binding.fabMute.setContentDescription(getString(if (muted) R.string.navigation_unmute else R.string.navigation_mute))
    }

    private fun leaveNavigationMode() {
        if (findNavController().currentDestination?.id == R.id.routingFragment) {
            findNavController().navigateSafely(RoutingFragmentDirections.actionStopNavigation())
        }
    }

    private fun resolvePingError() = when {
        !pingComponent.hasAllPermissions(requireContext()) -> {
            requestPermissions(pingComponent.allPermissions.toTypedArray(), 1)
        }
        !pingComponent.isBluetoothEnabled() -> {
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
        else -> Unit
    }
}
