package org.tallemex.ui.freemium

import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.maps.MapView
import net.elvifen.mapwrapper.DefaultMapOwner
import net.elvifen.mapwrapper.MapOwner
import net.elvifen.mapwrapper.MapOwnerProvider
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.FreemiumBottomSheetBinding
import org.tallemex.mapbox.MapboxLifecycleComponent
import org.tallemex.mapbox.layer.FreemiumSelectionLayer
import org.tallemex.ui.base.BaseActivity

/**
 * Lets the user pick the city in which all premium features are free: the map shows the area around its centre,
 * the button saves the centre as the freemium location.
 */
class SetFreemiumAreaActivity : BaseActivity(), MapOwnerProvider {

    val viewModel by lazy(SetFreemiumAreaActivitySpecialInlinedInjectDefaultClosure(this, null, null))
    private val formatting by lazy(SetFreemiumAreaActivitySpecialInlinedInjectDefaultClosure2(this, null, null))
    private val arrangementManager by lazy(SetFreemiumAreaActivitySpecialInlinedInjectDefaultClosure3(this, null, null))

    override lateinit var mapOwner: MapOwner

    /** While true, the camera zooms in on the location it is moved to; the user's own moves end it. */
    var focusCamera = true

    private lateinit var mapView: MapView
    private lateinit var sheet: FreemiumBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Mapbox.getInstance(applicationContext)
        mapView = MapView(this)
        mapView.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        sheet = FreemiumBottomSheetBinding.inflate(layoutInflater, root, false)
        root.addView(sheet.root, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ))
        setContentView(root)

        mapOwner = DefaultMapOwner(mapView, arrangementManager)
        lifecycle.addObserver(MapboxLifecycleComponent(mapView))

        sheet.setFreemiumAreaBtn.setOnClickListener {
            analytics.trackEvent(
                if (viewModel.isResetting) AnalyticsEvents.FreemiumArea.resetArea() else AnalyticsEvents.FreemiumArea.setArea()
            )
            viewModel.saveTemporaryLocation()
            setResult(RESULT_OK)
            finish()
        }
        viewModel.style.observe(this) { style ->
            mapOwner.setStyle(style.styleUrl, SetFreemiumAreaActivityOnCreateClosure2x1(this))
        }
        viewModel.remainingResets.observe(this) { remainingResets ->
            if (viewModel.isResetting && remainingResets != null) {
                sheet.infoTV.text = getString(
                    R.string.subscription_card_freemium_remaining_resets,
                    formatting.formatAsInteger(remainingResets)
                )
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                analytics.trackEvent(
                    if (viewModel.isResetting) AnalyticsEvents.FreemiumArea.cancelResettingArea()
                    else AnalyticsEvents.FreemiumArea.cancelSettingArea()
                )
                finish()
            }
        })
        setupMapView()
    }

    private fun setupMapView() {
        mapOwner.addLayer(FreemiumSelectionLayer(viewModel.getTemporaryLocation()), this)
        viewModel.getTemporaryLocation().observe(this) { location ->
            location?.let { setupCameraPosition(it) }
        }
        // the user's own moves pick the location; every camera stop reports the zoom
        mapOwner.addMoveListener(this) { mapOwner.getMapAsync(SetFreemiumAreaActivitySetupMapViewClosure2x1(this)) }
        mapOwner.addCameraIdleListener(this) { mapOwner.getMapAsync(SetFreemiumAreaActivitySetupMapViewClosure3x1(this)) }
    }

    private fun setupCameraPosition(location: Location) {
        mapOwner.getMapAsync(SetFreemiumAreaActivitySetupCameraPositionClosure(location, this))
    }

    override fun getScreenName(): String = "Freemium/Selection"

    override fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
        super.onLowMemory()
    }
}
