package org.tallemex.ui.main.places

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.tallemex.AppTest
import org.tallemex.ui.letTimePass
import org.tallemex.R
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.FavoritePlace
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.findText
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.tracking.PoiDetailFragment
import org.tallemex.ui.main.tracking.PoiViewModel
import org.tallemex.ui.search.SearchFragment
import org.tallemex.ui.web.WebActivity
import org.tallemex.view.SearchView

/**
 * The place sheet on the map (J29-J31, J34): a long press on the map drops a pin whose address the server finds; a
 * place found by the search shows its POI details, and a premium user favours it under a name of their own.
 */
class PlaceSheetTest : AppTest() {

    private lateinit var controller: ActivityController<MainActivity>

    private fun openMain(): MainActivity {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup()
        val activity = controller.get()
        waitFor { letTimePass(); shown(activity)?.view != null }
        return activity
    }

    private fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    private fun MainActivity.screen(): View = window.decorView

    /** The details of the place [name] as found by the search, once they show [text]. */
    private fun searchPoi(activity: MainActivity, name: String, text: String): PoiDetailFragment {
        shown(activity)!!.requireView().findViewById<SearchView>(R.id.navigation_search_view).performClick()
        waitFor { letTimePass(); shown(activity) is SearchFragment && shown(activity)!!.view != null }
        val search = shown(activity)!!.requireView()
        search.findViewById<SearchView>(R.id.navigation_search_view).setText(name)
        val results = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { letTimePass(); results.findText(name) != null }
        var row: View = results.findText(name)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()

        waitFor { letTimePass(); activity.screen().findText(text) != null }
        return shown(activity)!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PoiDetailFragment>().single()
    }

    private fun mapViewIn(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aLongPressOnTheMapShowsTheAddressThere() {
        val activity = openMain()
        val mapView = mapViewIn(activity.screen())!!
        waitFor { letTimePass(); mapView.width > 0 }
        // the rider has panned the map to the town centre
        var map: MapboxMap? = null
        activity.mapOwner.getMapAsync { map = it }
        waitFor { letTimePass(); map != null }
        map!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(47.0716, 15.4392)).zoom(16.0).build()))
        val now = SystemClock.uptimeMillis()
        val x = mapView.width / 2f
        val y = mapView.height / 2f
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))

        waitFor {
            letTimePass()
            shown(activity)!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .any { it is AddressDetailFragment && it.view != null }
        }
        waitFor { letTimePass(); activity.screen().findViewById<android.widget.TextView>(R.id.locDescription)?.text?.endsWith("Karnau") == true }
    }

    @Test
    fun aSearchedPoiShowsItsDetailsAndIsFavouredUnderItsOwnName() {
        get<PremiumComponent>().setExpirationDate(Date(System.currentTimeMillis() + 3_600_000))
        val activity = openMain()
        val poi = searchPoi(activity, "Reparaturstation Hauptplatz", "Werkzeug und Luftpumpe, rund um die Uhr.")
        val premium = get<PremiumComponent>().hasPremiumAccessAtLocation
        premium.observe(poi.viewLifecycleOwner) {}
        waitFor { letTimePass(); poi.favorChip?.isShown == true && premium.value == true }
        poi.favorChip!!.performClick()
        waitFor { letTimePass(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.textInput)!!.setText("My pump")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        var favorites: List<FavoritePlace>? = null
        val live = get<FavoritesRepository>().getFavorites()
        val observer = Observer<List<FavoritePlace>> { favorites = it }
        live.observeForever(observer)
        waitFor { letTimePass(); favorites?.any { it.name == "My pump" } == true }
        live.removeObserver(observer)
        assertEquals("poi-repair-hauptplatz", favorites!!.single().sourceId)
    }

    /** A place's web page (a booking, say) brings the user back to the place's details fetched anew. */
    @Test
    fun aPlaceIsFetchedAgainWhenTheUserComesBackFromItsWebPage() {
        val activity = openMain()
        val poi = searchPoi(activity, "Pedalwerk Karnau", "Radgeschäft und Werkstatt.")
        var updates = 0
        poi.getViewModel<PoiViewModel>().poi.observe(poi.viewLifecycleOwner) { if (it != null) updates++ }
        waitFor { letTimePass(); activity.screen().findText("Website") != null }
        val shownBefore = updates

        activity.screen().findText("Website")!!.performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        controller.pause().resume()

        waitFor { letTimePass(); updates > shownBefore }
    }
}
