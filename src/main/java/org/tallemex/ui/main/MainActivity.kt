package org.tallemex.ui.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import net.elvifen.mapwrapper.DefaultMapOwner
import net.elvifen.mapwrapper.MapLayer
import net.elvifen.mapwrapper.MapOwner
import net.elvifen.mapwrapper.MapOwnerProvider
import org.tallemex.BottomBarItemNavigationDirections
import org.tallemex.R
import org.tallemex.databinding.ActivityMainBinding
import org.tallemex.mapbox.LayerIds
import org.tallemex.mapbox.MapboxLifecycleComponent
import org.tallemex.mapbox.layer.FavoritesLayer
import org.tallemex.mapbox.layer.FreeAreasLayer
import org.tallemex.mapbox.layer.FreemiumAreaLayer
import org.tallemex.mapbox.layer.PingLayer
import org.tallemex.mapbox.layer.RemoteLayer
import org.tallemex.mapbox.layer.SelectedPointLayer
import org.tallemex.model.LayerSummary
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.RoutingStop
import org.tallemex.repository.review.ReviewType
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.dialog.TermsDialog
import org.tallemex.ui.dialog.review.ReviewDialog
import org.tallemex.ui.main.places.FocusablePointData
import org.tallemex.ui.main.places.LocationDetailViewModel
import org.tallemex.ui.main.tracking.NavigationMapFragment
import org.tallemex.ui.onboarding.OnboardingControllerActivity
import org.tallemex.ui.shop.SubscriptionWelcomeActivity
import org.tallemex.ui.splash.SplashScreenActivity
import org.tallemex.util.navigateSafely
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * The main screen: one shared map that every [org.tallemex.ui.base.BaseMapFragment] draws on, and
 * the bottom navigation with one navigation graph (and back stack) per tab.
 */
class MainActivity : BaseActivity(), MapOwnerProvider {

    companion object {
        private const val EXTRA_SKIP_ONBOARDING = "skipOnboarding"
        private const val EXTRA_START_TRACKING = "startTracking"
        private const val EXTRA_SHOW_LAYERS = "showLayers"
        private const val EXTRA_OPEN_MARKET = "open_market"
        private const val EXTRA_CUSTOM_ROUTE = "custom_route"
        private const val EXTRA_SERIALIZED_ROUTE = "serializedRoute"
        private const val DEEPLINK_SCHEME = "elvifen"
        private const val DEEPLINK_HOST_NAVI = "navi"
        private const val NAV_HOST_TAG = "bottomNavigation#"
        private const val FOCUS_ZOOM = 15.0
        private const val FOCUS_PADDING = 100
    }

    lateinit var binding: ActivityMainBinding
    override lateinit var mapOwner: MapOwner
    lateinit var currentNavController: NavController

    val featureFlags by lazy(MainActivitySpecialInlinedInjectDefaultClosure(this, null, null))
    private val internalSettings by lazy(MainActivitySpecialInlinedInjectDefaultClosure2(this, null, null))
    private val settings by lazy(MainActivitySpecialInlinedInjectDefaultClosure3(this, null, null))
    private val smartTrackingComponent by lazy(MainActivitySpecialInlinedInjectDefaultClosure4(this, null, null))
    private val smartTrackingLogger by lazy(MainActivitySpecialInlinedInjectDefaultClosure5(this, null, null))
    private val arrangementManager by lazy(MainActivitySpecialInlinedInjectDefaultClosure6(this, null, null))

    val model by lazy(
        LazyThreadSafetyMode.NONE,
        MainActivitySpecialInlinedViewModelDefaultClosure2(
            this, null, MainActivitySpecialInlinedViewModelDefaultClosure(this), null
        )
    )
    private val communityViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        MainActivitySpecialInlinedViewModelDefaultClosure4(
            this, null, MainActivitySpecialInlinedViewModelDefaultClosure3(this), null
        )
    )
    private val locationDetailViewModel: LocationDetailViewModel by viewModel(
        qualifier = named(NavigationMapFragment.LOCATION_DETAIL_SCOPE)
    )

    /** The tabs' navigation graphs and their containers; the id of each graph is the id of its bottom bar item. */
    private val navigationGraphs: List<Pair<Int, FragmentContainerView>> by lazy {
        listOfNotNull(
            R.xml.bottom_bar_item_navigation to binding.navHostNavigation,
            R.xml.bottom_bar_item_community to binding.navHostCommunity,
            if (featureFlags.showShopTab()) R.xml.bottom_bar_item_shop to binding.navHostShop else null,
            R.xml.bottom_bar_item_profile to binding.navHostProfile,
        )
    }
    private val navHosts = linkedMapOf<Int, NavHostFragment>()
    private val userLayers = mutableMapOf<String, MapLayer>()
    private var isOnboardingShown = false

    private val subscriptionCompletedReceiver = SubscriptionCompletedReceiver()

    private val onboardingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isOnboardingShown = false
            showTermsIfRequired()
        }

    private val termsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // reopen the terms dialog after the terms were read
            showTermsIfRequired()
        }

    private val termsDialog by lazy {
        TermsDialog(this, termsLauncher, MainActivityTermsDialogClosure2x1(this))
    }

    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            model.updateLocationPermission(this)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBackPressed()
        initMap(savedInstanceState)
        initBottomNavigation(savedInstanceState)
        initUserLayers()

        model.requestLocationPermission.observe(this) { request ->
            if (request == true) {
                model.requestLocationPermission.value = false
                locationPermissionLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                )
            }
        }

        model.termsOfServiceAccepted.observe(this) { accepted ->
            if (accepted == true && termsDialog.isShowing()) termsDialog.cancel()
        }

        ContextCompat.registerReceiver(
            this,
            subscriptionCompletedReceiver,
            IntentFilter(SubscriptionWelcomeActivity.SUBSCRIPTION_DONE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        lifecycleScope.launch { smartTrackingLogger.clearOldLogs() }
        communityViewModel.requestTimelineUpdate()

        if (savedInstanceState == null) {
            val skipOnboarding = intent.getBooleanExtra(EXTRA_SKIP_ONBOARDING, false) || featureFlags.skipOnboarding()
            if (!skipOnboarding) {
                if (!model.hasSeenOnboarding) {
                    isOnboardingShown = true
                    onboardingLauncher.launch(Intent(this, OnboardingControllerActivity::class.java))
                }
                startActivity(Intent(this, SplashScreenActivity::class.java))
            }
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        model.updateLocationPermission(this)
        smartTrackingComponent.validateAndAssertCorrectState()
        if (!isOnboardingShown) {
            showTermsIfRequired()
            showReviewIfPossible()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding.mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroy() {
        unregisterReceiver(subscriptionCompletedReceiver)
        super.onDestroy()
    }

    // Map
    // =============================================================================================

    private fun initMap(savedInstanceState: Bundle?) {
        binding.mapView.onCreate(savedInstanceState)
        mapOwner = DefaultMapOwner(binding.mapView, arrangementManager)
        lifecycle.addObserver(MapboxLifecycleComponent(binding.mapView))

        model.mapStyle.observe(this) { styleUrl ->
            mapOwner.setStyle(styleUrl, MainActivityOnCreateClosure5x1(this))
        }
        mapOwner.addCameraIdleListener(this) {
            mapOwner.getMapAsync(MainActivityOnCreateClosure2x1(this))
        }
        locationDetailViewModel.focusablePoints.observe(this) { focusOn(it) }
    }

    private fun initUserLayers() {
        model.selectedUserLayers.observe(this) { updateUserLayers(it) }

        val blockedFavorite: LiveData<String?> = Transformations.map(model.selectedPlace) { it?.id }
        val hideFavorites: LiveData<Boolean> = Transformations.map(model.isFavoritesLayerShown) { !it }
        mapOwner.addLayer(
            FavoritesLayer(model.favorites, blockedFavorite, model.isFreeAreasLayerShown, hideFavorites),
            this
        )
        mapOwner.addLayer(FreemiumAreaLayer(this, model.freemiumLocation), this)
        mapOwner.addLayer(PingLayer(model.pingLayerData, true, lifecycleScope), this)

        val selectedPoint: LiveData<LatLng> = Transformations.map(locationDetailViewModel.mapIcon) { poi ->
            poi?.coordinates?.let { LatLng(it.latitude, it.longitude) }
        }
        mapOwner.addLayer(SelectedPointLayer(selectedPoint), this)
    }

    /** Adds a layer for each selected user layer and removes the ones no longer selected. */
    private fun updateUserLayers(selected: List<LayerSummary>) {
        val wanted = selected.filter { it.id != LayerIds.FAVORITES }
        userLayers.keys.filter { id -> wanted.none { it.id == id } }.forEach { id ->
            userLayers.remove(id)?.let { mapOwner.removeLayerInstance(it) }
        }
        wanted.filter { it.id !in userLayers }.forEach { summary ->
            val layer = if (summary.id == LayerIds.FREE_AREAS) {
                FreeAreasLayer(model.freeAreas, model.isFavoritesLayerShown)
            } else {
                RemoteLayer(this, lifecycleScope, summary, model.remoteLayerBlockedIds, model.layerFilter)
            }
            userLayers[summary.id] = layer
            mapOwner.addLayer(layer, this)
        }
    }

    /** Moves the camera to the points of the place that is shown in the place sheet. */
    private fun focusOn(data: FocusablePointData?) {
        val points = data?.latLngList?.takeIf { it.isNotEmpty() } ?: return
        mapOwner.getMapAsync { map ->
            val update = if (points.size == 1) {
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(points.first())
                        .zoom(maxOf(map.cameraPosition.zoom, FOCUS_ZOOM))
                        .build()
                )
            } else {
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.Builder().includes(points).build(),
                    FOCUS_PADDING, FOCUS_PADDING, FOCUS_PADDING,
                    FOCUS_PADDING + data.bottomMapPadding.toInt()
                )
            }
            map.easeCamera(update)
        }
    }

    // Bottom navigation
    // =============================================================================================

    private fun initBottomNavigation(savedInstanceState: Bundle?) {
        if (!featureFlags.showShopTab()) binding.bottomNav.menu.removeItem(R.id.bottom_bar_item_shop)

        navigationGraphs.forEachIndexed { index, (graph, container) ->
            val tag = NAV_HOST_TAG + index
            val host = supportFragmentManager.findFragmentByTag(tag) as NavHostFragment?
                ?: NavHostFragment.create(graph).also {
                    supportFragmentManager.beginTransaction()
                        .add(container.id, it, tag)
                        .commitNow()
                }
            navHosts[host.navController.graph.id] = host
        }

        val selected = if (savedInstanceState == null) R.id.bottom_bar_item_navigation
        else navHosts.entries.firstOrNull { !it.value.isDetached }?.key ?: R.id.bottom_bar_item_navigation
        showTab(selected)
        binding.bottomNav.selectedItemId = selected

        binding.bottomNav.setOnItemSelectedListener { item ->
            if (supportFragmentManager.isStateSaved) false else showTab(item.itemId)
        }
        setDefaultBottomNavigationItemReselectListener()

        model.navigationLiveData.observe(this) { setBadge(R.id.bottom_bar_item_navigation, it) }
        model.profileLiveData.observe(this) { setBadge(R.id.bottom_bar_item_profile, it) }
        if (featureFlags.showShopTab()) {
            model.shopLiveData.observe(this) { setBadge(R.id.bottom_bar_item_shop, it) }
        }
    }

    private fun showTab(itemId: Int): Boolean {
        val host = navHosts[itemId] ?: return false
        supportFragmentManager.beginTransaction().apply {
            navHosts.values.filter { it != host }.forEach { detach(it) }
            attach(host)
            setPrimaryNavigationFragment(host)
            setReorderingAllowed(true)
        }.commitNow()
        currentNavController = host.navController
        setDefaultBottomNavigationItemReselectListener()
        return true
    }

    private fun selectTab(itemId: Int) {
        if (binding.bottomNav.selectedItemId != itemId) binding.bottomNav.selectedItemId = itemId
    }

    private fun setBadge(itemId: Int, number: Int?) {
        if (number != null && number > 0) {
            binding.bottomNav.getOrCreateBadge(itemId).apply {
                isVisible = true
                this.number = number
            }
        } else {
            binding.bottomNav.removeBadge(itemId)
        }
    }

    private fun initBackPressed() {
        // only reached when the tab's own navigation cannot go back: leads back to the map tab first
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.bottomNav.selectedItemId != R.id.bottom_bar_item_navigation) {
                    selectTab(R.id.bottom_bar_item_navigation)
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    /** Reselecting a tab goes back one step, unless the tab already shows its first screen. */
    fun setDefaultBottomNavigationItemReselectListener() {
        val navigationGraphsStartingFragments = navHosts.values.map { it.navController.graph.startDestinationId }
        val listener = MainActivitySetDefaultBottomNavigationItemReselectListenerClosure(
            navigationGraphsStartingFragments, this
        )
        binding.bottomNav.setOnItemReselectedListener { listener(it) }
    }

    /** While the current destination is shown, reselecting its tab calls [onReselect]. */
    fun setCustomBottomNavigationItemReselectListenerForCurrentDestination(onReselect: () -> Unit) {
        val destinationId = currentNavController.currentDestination?.id
        binding.bottomNav.setOnItemReselectedListener { item ->
            if (currentNavController.currentDestination?.id == destinationId) {
                onReselect()
            } else {
                setDefaultBottomNavigationItemReselectListener()
                MainActivitySetDefaultBottomNavigationItemReselectListenerClosure(
                    navHosts.values.map { it.navController.graph.startDestinationId }, this
                ).invoke(item)
            }
        }
    }

    fun goToCustomRouteBuilding(uuid: String) {
        selectTab(R.id.bottom_bar_item_navigation)
        currentNavController.navigateSafely(
            BottomBarItemNavigationDirections.actionJumpToEditNavigation(savedRouteId = uuid)
        )
    }

    fun goToFavorites(barItem: Int?) {
        selectTab(R.id.bottom_bar_item_navigation)
        currentNavController.navigateSafely(
            BottomBarItemNavigationDirections.actionShowFavorites(barItem ?: 0)
        )
    }

    // Intents
    // =============================================================================================

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        Timber.d("Handling intent $intent")

        if (intent.getBooleanExtra(EXTRA_START_TRACKING, false)) {
            selectTab(R.id.bottom_bar_item_navigation)
            sendToMapWhenResumed(NavigationMapFragment.INTENT_CLICK_TRACKING_BUTTON)
        }

        intent.getStringExtra(EXTRA_SHOW_LAYERS)?.let { layerId ->
            if (layerId.isNotBlank()) model.enableLayer(layerId)
            selectTab(R.id.bottom_bar_item_navigation)
            sendToMapWhenResumed(NavigationMapFragment.INTENT_SHOW_LAYERS)
        }

        if (intent.hasExtra(EXTRA_OPEN_MARKET) && featureFlags.showShopTab()) {
            selectTab(R.id.bottom_bar_item_shop)
            model.setScrollMarketToProducts(true)
        }

        intent.getStringExtra(EXTRA_CUSTOM_ROUTE)?.takeIf { it.isNotBlank() }?.let { goToCustomRouteBuilding(it) }

        intent.getStringExtra(EXTRA_SERIALIZED_ROUTE)?.let { route ->
            selectTab(R.id.bottom_bar_item_navigation)
            currentNavController.navigateSafely(
                BottomBarItemNavigationDirections.actionJumpToStartNavigation(binaryRoute = route)
            )
        }

        intent.data?.let { handleDeepLink(it) }
    }

    /** `elvifen://navi?lat=..&lon=..` opens the route planner towards the given point. */
    private fun handleDeepLink(uri: Uri) {
        if (uri.scheme != DEEPLINK_SCHEME || uri.host != DEEPLINK_HOST_NAVI) return
        val lat = uri.getQueryParameter("lat")?.toDoubleOrNull() ?: return
        val lon = uri.getQueryParameter("lon")?.toDoubleOrNull() ?: return
        selectTab(R.id.bottom_bar_item_navigation)
        currentNavController.navigateSafely(
            BottomBarItemNavigationDirections.actionJumpToEditNavigation(
                destination = RoutingStop(lat, lon, null, null)
            )
        )
    }

    /** The map screen registers its receivers when it is handed the tracking state, which a cold start reads first. */
    private fun sendToMapWhenResumed(action: String) {
        lifecycleScope.launchWhenResumed {
            get<TrackingComponent>().state.asFlow().first()
            yield() // after the state's observers, the map screen's among them
            sendBroadcast(Intent(action).setPackage(packageName))
        }
    }

    // Dialogs
    // =============================================================================================

    private fun showTermsIfRequired() {
        if (model.termsOfServiceAccepted.value != true && !termsDialog.isShowing() && !isFinishing) {
            termsDialog.show()
        }
    }

    private fun showReviewIfPossible() {
        lifecycleScope.launch {
            val type = model.getPossibleReviewType()
            if (type == ReviewType.NONE || supportFragmentManager.isStateSaved) return@launch
            if (type == ReviewType.GOOGLE) model.setLastAppReviewTime()
            ReviewDialog().show(supportFragmentManager, "review")
        }
    }

    inner class SubscriptionCompletedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == SubscriptionWelcomeActivity.SUBSCRIPTION_DONE) {
                lifecycleScope.launchWhenResumed(MainActivitySubscriptionCompletedReceiverOnReceiveClosure1x1x1(this@MainActivity))
            }
        }
    }
}
