package org.tallemex.ui.layers

import android.content.Intent
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.ui.letTimePass
import org.tallemex.R
import org.tallemex.model.LayerSummary
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.findText
import org.tallemex.ui.goOnline
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.tracking.NavigationMapFragment
import org.tallemex.worker.sync.layers.LayersSyncWorker

/**
 * Map layers (J19-J21): the layers button on the map opens the quick selection (layers synced from the server), a
 * tap switches a layer on; its "all layers" link opens the list of every layer, whose settings of a layer filter its
 * categories with the map fitted to the layer.
 */
class LayersTest : AppTest() {

    private fun <T> LiveData<T>.now(): T? {
        var value: T? = null
        var set = false
        val observer = androidx.lifecycle.Observer<T> { value = it; set = true }
        observeForever(observer)
        waitFor { letTimePass(); set }
        removeObserver(observer)
        return value
    }

    private fun layer(id: String): LayerSummary? = get<LayersRepository>().getAllSummaries().now()?.firstOrNull { it.id == id }

    private fun rowOf(list: View, text: String): View {
        var v: View = list.findText(text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** The map screen in front of the map tab. */
    private fun MainActivity.map(): Fragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** The map tab with the quick layer selection opened by its layers button. */
    private fun openQuickSelection(): Pair<MainActivity, View> {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        goOnline(app)
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        waitFor { letTimePass(); activity.map()?.view != null }
        // the map shows the town, whose layers the selection offers
        var mapboxMap: MapboxMap? = null
        activity.mapOwner.getMapAsync { mapboxMap = it }
        waitFor { letTimePass(); mapboxMap != null }
        mapboxMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(47.0716, 15.4392)).zoom(14.0).build()))
        activity.map()!!.requireView().findViewById<View>(R.id.layers_fab).performClick()
        waitFor { letTimePass(); (activity.map()!!.childFragmentManager.findFragmentByTag("layers") as? LayerSelectionBottomSheetFragment)?.view != null }
        val sheet = activity.map()!!.childFragmentManager.findFragmentByTag("layers")!!.requireView()
        return activity to sheet
    }

    @Test
    fun quickSelectionSwitchesALayerOn() {
        val (_, sheet) = openQuickSelection()
        waitFor { letTimePass(); sheet.findText("Trinkbrunnen") != null && sheet.findText("Karnau Bike") != null }
        assertEquals(false, layer("trinkbrunnen")!!.showAsSelected())

        rowOf(sheet, "Trinkbrunnen").performClick()

        waitFor { letTimePass(); layer("trinkbrunnen")?.showAsSelected() == true }
    }

    @Test
    fun allLayersListTogglesAndOpensALayersCategories() {
        val (activity, sheet) = openQuickSelection()
        waitFor { letTimePass(); sheet.findText("Radservice") != null }
        waitFor { letTimePass(); sheet.findViewById<View>(R.id.layerSettingsLayout).visibility == View.VISIBLE }
        sheet.findViewById<View>(R.id.layerSettingsLayout).performClick()

        val list = Robolectric.buildActivity(LayerListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val rows = list.findViewById<View>(R.id.layersRV)
        waitFor { letTimePass(); rows.findText("Karnau Bike") != null }
        val before = layer("karnaubike")!!.showAsSelected()
        rowOf(rows, "Karnau Bike").performClick()
        waitFor { letTimePass(); layer("karnaubike")?.showAsSelected() == !before }

        rowOf(rows, "Radservice").findViewById<View>(R.id.settingsIV).performClick()
        val settings = Robolectric.buildActivity(LayerSettingsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val categories = settings.findViewById<View>(R.id.list)
        waitFor { letTimePass(); categories.findText("Reparaturstation") != null && categories.findText("Radgeschäft") != null }
        waitFor { letTimePass(); settings.model().bounds.value != null }

        rowOf(categories, "Reparaturstation").let { row ->
            (row as? CompoundButton ?: row.findViewById<CompoundButton>(R.id.toggle)).performClick()
        }
        waitFor { letTimePass(); layer("radservice")?.categories?.first { it.layerCategoryItem.title == "Reparaturstation" }?.visible == false }
        assertNotNull(layer("radservice")?.categories?.first { it.layerCategoryItem.title == "Radgeschäft" }?.visible?.takeIf { it })
    }

    /** A community card's "add layer" action with the app not running (cold start): the layer is on, its sheet open. */
    @Test
    fun theShowLayersExtraOpensTheLayerSheetOnAColdStart() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        LayersSyncWorker.startWork(app)
        waitFor { letTimePass(); layer("trinkbrunnen") != null }
        val activity = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true).putExtra("showLayers", "trinkbrunnen")
        ).setup().get()
        waitFor { letTimePass(); (activity.map()?.childFragmentManager?.findFragmentByTag("layers") as? LayerSelectionBottomSheetFragment)?.view != null }
        waitFor { letTimePass(); layer("trinkbrunnen")?.showAsSelected() == true }
    }

    /**
     * The same action while the map lies under the favourites: the sheet opens once the user is back on the map, and
     * the action opens a single sheet after that.
     */
    @Test
    fun theShowLayersExtraWaitsForTheMapUnderAnotherScreen() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup()
        val activity = controller.get()
        waitFor { letTimePass(); activity.map()?.view != null }
        val mapScreen = activity.map()!!
        fun sheets() = mapScreen.childFragmentManager.fragments.filterIsInstance<LayerSelectionBottomSheetFragment>()
        activity.goToFavorites(null)
        waitFor { letTimePass(); mapScreen.view == null }

        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("showLayers", ""))
        waitFor { letTimePass(); shadowOf(app).broadcastIntents.any { it.action == NavigationMapFragment.INTENT_SHOW_LAYERS } }
        letTimePass()
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { letTimePass(); sheets().singleOrNull()?.view != null }

        sheets().single().dismiss()
        waitFor { letTimePass(); sheets().isEmpty() }
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("showLayers", ""))
        waitFor { letTimePass(); sheets().isNotEmpty() }
        letTimePass()
        assertEquals(1, sheets().size)
    }

    private fun LayerSettingsActivity.model(): LayerSettingsViewModel = getViewModel()
}
