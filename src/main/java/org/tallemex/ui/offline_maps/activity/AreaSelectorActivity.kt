/*
 * Shows a map for choosing an offline download area, next to a navigation host for the selection
 * and search screens. onCreate inflates the binding first, because the navController getter and
 * every init step read it. It then wires the toolbar, the map and back handling. The map restyles
 * itself whenever the view model emits a style. Map taps and camera moves are forwarded to the
 * view model as camera targets, and a DownloadLayer draws the view model's download features. Each
 * navigation destination change sets the toolbar title, and the listener added in onCreate is
 * removed in onDestroy.
 */
package org.tallemex.ui.offline_maps.activity

import android.os.Bundle
import android.view.Gravity
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.mapbox.mapboxsdk.Mapbox
import net.elvifen.mapwrapper.DefaultMapOwner
import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.MapOwner
import net.elvifen.mapwrapper.MapOwnerProvider
import org.tallemex.R
import org.tallemex.databinding.ActivityAreaSelectorBinding
import org.tallemex.mapbox.MapboxLifecycleComponent
import org.tallemex.mapbox.applyDefaults
import org.tallemex.mapbox.layer.DownloadLayer
import org.tallemex.mapbox.toLocation
import org.tallemex.ui.base.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AreaSelectorActivity : BaseActivity(), MapOwnerProvider,
    NavController.OnDestinationChangedListener {

    private lateinit var binding: ActivityAreaSelectorBinding
    internal val viewModel: AreaSelectorViewModel by viewModel()
    override lateinit var mapOwner: MapOwner

    private val arrangementManager: MapLayerArrangementManager by inject()

    /**
     * Looked up on every access instead of cached. It needs binding to be set and a
     * NavHostFragment in the container, or the cast throws.
     */
    private val navController: NavController
        get() {
            val navHostFragment =
                supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
            return navHostFragment.navController
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAreaSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbarAndNavigation()
        initMapView(savedInstanceState)
        initBackPressed()
    }

    private fun initBackPressed() {
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // pass the back event to the fragment navigation if possible
                    if (!navController.navigateUp()) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    private fun initToolbarAndNavigation() {
        setSupportActionBar(binding.customToolbar)
        // The toolbar's navigation button goes through the dispatcher, so it takes the same
        // up-then-leave path as system back.
        binding.customToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        navController.addOnDestinationChangedListener(this)
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        Mapbox.getInstance(applicationContext)
        // The MapView receives the saved state here, after Mapbox.getInstance has initialised the
        // SDK.
        binding.areaMapView.onCreate(savedInstanceState)

        mapOwner = DefaultMapOwner(binding.areaMapView, arrangementManager)
        // onSaveInstanceState and onLowMemory are forwarded to the MapView by hand below.
        lifecycle.addObserver(MapboxLifecycleComponent(binding.areaMapView))
        // Each emitted style reloads the map style, and the UI settings are applied again once
        // that style has loaded.
        viewModel.style.observe(this) { style ->
            mapOwner.setStyle(style.styleUrl) {
                mapOwner.getMapAsync { map ->
                    map.uiSettings.applyDefaults(map, this, null)
                    map.uiSettings.setAttributionGravity(Gravity.END or Gravity.BOTTOM)
                    map.uiSettings.setAttributionMargins(
                        resources.getDimensionPixelSize(R.dimen.attribution_margin),
                        resources.getDimensionPixelSize(R.dimen.attribution_margin),
                        resources.getDimensionPixelSize(R.dimen.attribution_margin),
                        resources.getDimensionPixelSize(R.dimen.attribution_margin_bottom)
                    )
                    map.uiSettings.setAttributionTintColor(R.attr.colorAccent)
                    map.uiSettings.isRotateGesturesEnabled = false
                    map.uiSettings.isCompassEnabled = false
                    map.uiSettings.isTiltGesturesEnabled = false
                }
            }
        }
        // focusCamera is set before the target on a tap, and cleared on a camera move. This lets
        // the view model tell a tapped target from one produced by panning.
        mapOwner.addClickListener(this) { latLng ->
            viewModel.focusCamera = true
            viewModel.setCameraTargetLocation(latLng.toLocation())
        }
        mapOwner.addCameraMoveListener(this) {
            viewModel.focusCamera = false
            mapOwner.getMapAsync { mapboxMap ->
                mapboxMap.cameraPosition.target!!.toLocation().also {
                    viewModel.setCameraTargetLocation(it)
                }
            }
        }
        mapOwner.addLayer(DownloadLayer(viewModel.downloadLayerFeatures), this)
    }

    override fun getScreenName(): String = "Offline/Selection"

    override fun onSaveInstanceState(outState: Bundle) {
        // Map state is written into the bundle before the superclass saves its own state.
        binding.areaMapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        binding.areaMapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroy() {
        navController.removeOnDestinationChangedListener(this)
        super.onDestroy()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Any other destination clears the title.
        binding.customToolbar.title = when (destination.id) {
            R.id.areaSelectorFragment -> getText(R.string.offline_maps_subscription_select_area)
            R.id.searchFragment2 -> getText(R.string.offline_maps_search_for_download_area)
            else -> ""
        }
    }
}
