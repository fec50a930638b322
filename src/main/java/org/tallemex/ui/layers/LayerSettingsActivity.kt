/*
 * Shows the settings screen for one map layer: a list of the layer's categories in a bottom sheet
 * over a map preview. The layer id comes from the launching intent, built by getIntent, and is
 * handed to the view model. Each non-null layer the model emits sets the toolbar title, fills the
 * list and adds a RemoteLayer to the map, but only on the first emission. That layer's details are
 * passed back to the model, and each value the model publishes as bounds moves the camera. Tapping
 * a category forwards it to the model's toggleCategory.
 */
package org.tallemex.ui.layers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.Style
import net.elvifen.mapwrapper.DefaultLayerArrangementComparator
import net.elvifen.mapwrapper.DefaultMapLayerArrangementManager
import net.elvifen.mapwrapper.DefaultMapOwner
import net.elvifen.mapwrapper.MapLayer
import net.elvifen.mapwrapper.MapOwner
import org.tallemex.NoTopInset
import org.tallemex.R
import org.tallemex.adapter.LayerSettingsAdapter
import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.applyInsets
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.databinding.ActivityLayerSettingsBinding
import org.tallemex.enableEdgeToEdge
import org.tallemex.mapbox.MapboxLifecycleComponent
import org.tallemex.mapbox.applyDefaults
import org.tallemex.mapbox.layer.RemoteLayer
import org.tallemex.model.LayerSummary
import org.tallemex.ui.base.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LayerSettingsActivity : BaseActivity() {
    private val model by viewModel<LayerSettingsViewModel>()
    private val featureFlags: FeatureFlagComponent by inject()

    private lateinit var bottomSheet: BottomSheetBehavior<ViewGroup>
    private lateinit var binding: ActivityLayerSettingsBinding
    private lateinit var mapOwner: MapOwner
    private var layer: MapLayer? = null

    /**
     * The adapter's second callback argument is ignored; only the category reaches the model.
     */
    private val adapter = LayerSettingsAdapter { category, _ ->
        model.toggleCategory(category)
    }

    /**
     * Null details are skipped, so calculateMapCenter only ever receives a loaded LayerDetail.
     */
    private val layerDetailsObserver = Observer<LayerDetail?> {
        if (it != null) {
            model.calculateMapCenter(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Mapbox instance must exist before the layout containing the MapView is inflated on
        // the next line.
        Mapbox.getInstance(applicationContext)
        binding = ActivityLayerSettingsBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        binding.sheet.applyInsets(NoTopInset)

        bottomSheet = BottomSheetBehavior.from(binding.sheet)

        mapOwner =
            DefaultMapOwner(
                binding.mapView,
                DefaultMapLayerArrangementManager(
                    DefaultLayerArrangementComparator(listOf())
                )
            )
        // The map view receives the saved state here, and onSaveInstanceState below writes it
        // back, so its camera state can survive recreation.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync { mapboxMap ->
            mapboxMap.setStyle(Style.Builder().fromUri("https://tileserver.example/styles/base/style.json")) {
                mapboxMap.uiSettings.applyDefaults(mapboxMap, this@LayerSettingsActivity, featureFlags)
                mapboxMap.uiSettings.isRotateGesturesEnabled = false
            }
        }
        lifecycle.addObserver(MapboxLifecycleComponent(binding.mapView))

        val layerId = getLayerId()
        // A missing extra closes the screen before the id reaches the model and before any
        // observer is registered.
        if (layerId == null) {
            // Intent was incorrect
            finish()
            return
        }
        model.setLayerId(layerId)

        binding.list.adapter = adapter
        model.layer.observe(this) { layer ->
            if (layer == null) {
                return@observe
            }
            binding.toolbar.title = getString(R.string.layers_settings_title, layer.title)
            adapter.setData(layer.categories.orEmpty())
            // Repeated emissions are harmless here because addMapLayer adds a layer only once.
            addMapLayer(layer)
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        model.bounds.observe(this) { bounds ->
            binding.mapView.getMapAsync {
                // Padding is 100 px on the left, top and right, with the bottom set to the sheet's
                // peek height. With a 300 px peek height, the bounds are fitted above the
                // collapsed sheet instead of under it.
                it.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        100,
                        100,
                        100,
                        bottomSheet.peekHeight
                    )
                )
            }
        }
    }

    private fun addMapLayer(layerSummary: LayerSummary) {
        // Once a RemoteLayer has been stored, later layer summaries neither replace it nor add a
        // second one to the map.
        if (layer != null) {
            return
        }

        val layer = RemoteLayer(this, lifecycleScope, layerSummary, false)
        this.layer = layer
        mapOwner.addLayer(layer, this)

        // The observer is bound to this activity's lifecycle, so it stops with the screen.
        layer.layerDetails.observe(this, layerDetailsObserver)
    }

    private fun getLayerId(): String? {
        return intent.getStringExtra(EXTRA_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map view saves its state before the superclass call.
        binding.mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }

    companion object {
        private const val EXTRA_ID = "id"

        @JvmStatic
        fun getIntent(context: Context, layerId: String): Intent {
            val intent = Intent(context, LayerSettingsActivity::class.java)
            intent.putExtra(EXTRA_ID, layerId)
            return intent
        }
    }
}
