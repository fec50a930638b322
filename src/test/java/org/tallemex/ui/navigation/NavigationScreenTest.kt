package org.tallemex.ui.navigation

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.mapbox.mapboxsdk.geometry.LatLng
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.tallemex.BottomBarItemNavigationDirections
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.NavigationTestBase
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.model.RoutingStop
import org.tallemex.model.StationMode
import org.tallemex.model.Tour
import org.tallemex.repository.search.TourRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.bikesharing.BikeSharingStationsListViewModel
import org.tallemex.ui.bikesharing.StationItem
import org.tallemex.ui.findText
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.places.LocationDetailViewModel
import org.tallemex.ui.main.places.SetReturnStationAction
import org.tallemex.ui.main.places.TourDetailFragment
import org.tallemex.ui.main.tracking.NavigationMapFragment
import org.tallemex.ui.search.SearchFragment
import org.tallemex.ui.shop.ShopActivity
import org.tallemex.ui.tour.TourSearchFragment
import org.tallemex.ui.tour.TourSearchItem
import org.tallemex.view.SearchView

/**
 * J39, J40, J43, J45-J49, J51-J59 on the screens: a route planned in the route editor (its info shown, sharing
 * announced, its stops edited by touch) is started, navigated with GPS fixes to its end on the navigation screen and
 * stopped; voice is muted; navigation comes back when the app reopens; a saved route, a tour and a deep link open
 * navigation and the route editor; bike-sharing stations are chosen; tours in view are listed, filtered and opened.
 */
class NavigationScreenTest : NavigationTestBase() {

    // places of the server's town Karnau: Kärntner Gasse runs south of the free area "Karnau Zentrum"
    private val from = RoutingStop(47.062, 15.4375, "Kärntner Gasse", null)
    private val to = RoutingStop(47.0605, 15.449, "Schlossgasse", null)

    private lateinit var activity: MainActivity

    private fun open(intent: Intent = Intent(app, MainActivity::class.java)) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent.putExtra("skipOnboarding", true)).setup().get()
    }

    /** The fragment shown in the current tab. */
    private fun front(): Fragment? = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstOrNull { it.navController == activity.currentNavController }?.childFragmentManager?.primaryNavigationFragment

    private fun navigationScreen(): RoutingFragment {
        waitFor { front() is RoutingFragment && get<RoutingComponent>().isCurrentlyNavigation() }
        get<RoutingComponent>().getDisplayState().observeForever { displayStates += it }
        return front() as RoutingFragment
    }

    @Test
    fun aRoutePlannedInTheEditorIsNavigatedToItsEndAndStopped() {
        open()
        activity.currentNavController.navigate(BottomBarItemNavigationDirections.actionJumpToEditNavigation(destination = to, source = from))
        waitFor { (front() as? EditNavigationFragment)?.editModel?.selectedRoute?.value != null }
        val editor = front() as EditNavigationFragment
        val route = editor.editModel.selectedRoute.value!!

        // J43: the info sheet shows the route's distance, duration and elevation
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val format = get<FormattingComponent>()
        with(editor.binding.containerRouteInfoSheet) {
            assertEquals(format.formatAsDistanceString(route.distance), tvDistance.text.toString())
            assertEquals(format.formatAsDurationTextString(route.duration * 1000L), tvDuration.text.toString())
            assertEquals(format.formatAsDistanceString(route.elevationGain), tvElevationGain.text.toString())
        }
        assertTrue(route.distance > 500 && route.duration > 0)

        // J45: sharing is announced only
        editor.binding.chipShareRoute.performClick()
        assertEquals("implemented route sharing", ShadowToast.getTextOfLatestToast())

        // start
        editor.binding.btnStart.performClick()
        val screen = navigationScreen()

        // ride to the end
        val shown = mutableListOf<String>()
        along(pointsOf(route)).forEach {
            ride(it)
            shown += screen.binding.tvDistanceToNextTurn.text.toString()
        }
        assertTrue(shown.distinct().size > 5)
        assertTrue(displayStates.last().isFinished)
        assertEquals("You have reached your destination.", screen.binding.tvDirections.text.toString())

        // stop: back to the map
        screen.binding.btnStop.performClick()
        waitFor { activity.currentNavController.currentDestination?.id == R.id.navigationMapFragment }
        assertNotEquals(true, get<RoutingComponent>().isCurrentlyNavigation())
    }

    @Test
    fun theEditorsStopsAreSwappedAddedDraggedAndDeletedByTouch() {
        val name = "Reparaturstation Hauptplatz"
        val third = RoutingStop(47.07135, 15.43905, name, null)
        open()
        activity.currentNavController.navigate(BottomBarItemNavigationDirections.actionJumpToEditNavigation(destination = to, source = from))
        waitFor { (front() as? EditNavigationFragment)?.editModel?.selectedRoute?.value != null }
        val editor = front() as EditNavigationFragment
        // the editor's view is made anew when it comes back from the search
        fun list() = editor.requireView().findViewById<RecyclerView>(R.id.stopsList)
        fun row(position: Int) = list().findViewHolderForAdapterPosition(position)!!.itemView
        // the rows as shown, and the route calculated through the same stops
        fun shows(vararg stops: RoutingStop) = waitFor {
            val list = editor.view?.findViewById<RecyclerView>(R.id.stopsList) ?: return@waitFor false
            val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.itemView }
                .mapNotNull { it?.findViewById<TextView>(R.id.tvDestination)?.text?.toString() }
            val route = editor.editModel.selectedRoute.value
            rows == stops.map { it.name } && editor.editModel.isCurrentCalculationUpToDate() && route != null &&
                stopsOf(route).map { it.toList() } == stops.map { listOf(it.latitude, it.longitude) }
        }
        shows(from, to)

        // J40: swapped
        row(0).findViewById<View>(R.id.ivAction).performClick()
        shows(to, from)

        // a stop added through the search (more than two need premium at the stops: a free city here)
        runBlocking(Dispatchers.IO) { get<PremiumComponent>().setFreemiumLocation(LatLng(from.latitude, from.longitude)) }
        row(1).findViewById<View>(R.id.ivAction).performClick()
        waitFor { (front() as? SearchFragment)?.view != null }
        val search = front()!!.requireView()
        search.findViewById<SearchView>(R.id.navigation_search_view).setText(name)
        val results = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { results.findText(name) != null }
        var result: View = results.findText(name)!!
        while (result.parent !is RecyclerView) result = result.parent as View
        result.performClick()
        waitFor { front() is EditNavigationFragment }
        shows(to, from, third)

        // dragged from the end to the middle: a long press picks the row up
        val list = list()
        val picked = row(2)
        val x = picked.width / 2f
        val y = picked.top + picked.height / 2f
        val by = row(1).top - picked.top - picked.height / 4f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (1..10).forEach { list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + by * it / 10, 0)) }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + by, 0))
        shows(to, third, from)

        // deleted
        row(1).findViewById<View>(R.id.ivAction).performClick()
        shows(to, from)
    }

    @Test
    fun aSavedRouteIsNavigatedAndNavigationComesBackWhenTheAppReopens() {
        val route = planRoute(from, to)

        // J58: "navigate" on a saved route or a past ride sends its route to the main screen
        open(Intent(app, MainActivity::class.java).putExtra("serializedRoute", route.binary))
        val screen = navigationScreen()
        ride(pointsOf(route).first())
        assertTrue(screen.binding.tvDirections.text.toString(), screen.binding.tvDirections.text.startsWith("In "))

        // J54: the app is opened again while navigating: the navigation screen comes back
        activity.finish()
        open()
        navigationScreen()
    }

    @Test
    fun voiceIsMutedOnlyWherePremiumApplies() {
        val route = planRoute(from, to)
        open(Intent(app, MainActivity::class.java).putExtra("serializedRoute", route.binary))
        val screen = navigationScreen()
        ride(pointsOf(route).first())
        val settings = get<SettingsRepository>()
        val muted = settings.isMuted

        // outside the premium area the mute button leads to the shop
        screen.binding.fabMute.performClick()
        assertEquals(ShopActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(muted, settings.isMuted)

        // with a free city here it mutes and unmutes the voice
        runBlocking(Dispatchers.IO) { get<PremiumComponent>().setFreemiumLocation(LatLng(from.latitude, from.longitude)) }
        ride(pointsOf(route)[1])
        waitFor { screen.model.hasPremiumAccessAtCurrentLocation.value == true }
        screen.binding.fabMute.performClick()
        assertEquals(!muted, settings.isMuted)
        assertEquals(activity.getString(if (muted) R.string.navigation_mute else R.string.navigation_unmute), screen.binding.fabMute.findViewById<View>(R.id.fab).contentDescription)
        screen.binding.fabMute.performClick()
        assertEquals(muted, settings.isMuted)
    }

    @Test
    fun aNavigationDeepLinkOpensTheRouteEditorTowardsItsPoint() {
        open(Intent(Intent.ACTION_VIEW, Uri.parse("elvifen://navi?lat=${to.latitude}&lon=${to.longitude}")))
        fix(doubleArrayOf(from.latitude, from.longitude))

        waitFor { (front() as? EditNavigationFragment)?.editModel?.selectedRoute?.value != null }
        val stops = (front() as EditNavigationFragment).editModel.stops.value!!
        assertEquals(listOf(to.latitude, to.longitude), listOf(stops.last().latitude, stops.last().longitude))
        assertTrue(stops.first().isCurrentLocation)
    }

    @Test
    fun aPickUpStationChosenFromTheListIsUsedForTheRoute() {
        loadBikeSharingStations()
        open()
        val station = RoutingStop(47.0712, 15.4212, "Hauptbahnhof Karnau", null)
        val park = RoutingStop(47.0725, 15.4505, "Stadtpark", null)

        // J47: "Bike sharing" on a place: the route starts at the station nearest to the start
        activity.currentNavController.navigate(
            BottomBarItemNavigationDirections.actionJumpToEditNavigation(destination = park, source = station, useBikeSharing = true)
        )
        waitFor { (front() as? EditNavigationFragment)?.editModel?.selectedRoute?.value?.bikeSharingPickup != null }
        val editor = front() as EditNavigationFragment
        assertEquals("Karnau Bike Hauptbahnhof", editor.editModel.selectedRoute.value!!.bikeSharingPickup!!.name)

        // J48: the pick-up picker lists the stations near the start; the rider chooses another one
        editor.editModel.setBikeSharingPickerMode(StationMode.PICK_UP)
        val list = ViewModelProvider(activity)[BikeSharingStationsListViewModel::class.java]
        val shown = mutableListOf<StationItem>()
        list.stations.observeForever { shown += it.second.filterIsInstance<StationItem>() }
        waitFor { shown.any { it.source?.id == "bike-lend" } }
        val other = shown.first { it.source?.id == "bike-lend" }
        list.onChooseClick(other)
        waitFor { editor.editModel.selectedRoute.value?.bikeSharingPickup?.name == other.title }

        // J49: a station's place sheet in the route planner sets it as the return station
        val place = shown.first { it.source?.id == "bike-hauptplatz" }
        val places = ViewModelProvider(activity)[named("routeplanner").toString(), LocationDetailViewModel::class.java]
        places.setInvokedAction(SetReturnStationAction(place.source!!))
        waitFor { editor.editModel.selectedRoute.value?.bikeSharingReturn?.name == place.title }
        assertEquals(other.title, editor.editModel.selectedRoute.value!!.bikeSharingPickup!!.name)
    }

    /** The tour list of the map's tour button, the rider in Karnau; its tours once listed. */
    private fun openTourList(): View {
        loadLayer("radservice")
        waitFor { runBlocking { get<TourRepository>().getTourSummariesByLayer(listOf("radservice")).first() }.isNotEmpty() }
        open()
        waitFor { front() is NavigationMapFragment }
        // the map shows where the rider is: in Karnau
        fix(doubleArrayOf(47.0712, 15.4212))
        activity.currentNavController.navigate(R.id.action_navigationMapFragment_to_tourSearchFragment)
        waitFor { front() is TourSearchFragment }
        val view = front()!!.requireView()
        waitFor { shownTours(view).isNotEmpty() }
        return view
    }

    private fun shownTours(view: View): List<TourSearchItem> =
        (view.findViewById<RecyclerView>(R.id.rvTourSearchFragment).adapter as ListAdapter<*, *>).currentList.filterIsInstance<TourSearchItem>()

    @Test
    fun toursInViewAreListedFilteredByDurationAndFoundByName() {
        // J55: the tour button on the map lists the tours in view
        val view = openTourList()
        fun shown() = shownTours(view).map { it.title }
        assertEquals(listOf("Karn-Runde"), shown())

        // a duration chip of another duration hides the tour, the chip of its own brings it back
        val chips = view.findViewById<ChipGroup>(R.id.chipContainer).children.toList()
        val own = minOf(shownTours(view).single().duration!! / 3600, chips.size - 1)
        chips[(own + 1) % chips.size].performClick()
        waitFor { shown().isEmpty() }
        chips[own].performClick()
        waitFor { shown() == listOf("Karn-Runde") }

        // a search for another name finds none
        view.findViewById<ViewGroup>(R.id.svTourSearchFragment).allViews.filterIsInstance<EditText>().first().setText("Schlossberg")
        waitFor { shown().isEmpty() }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyView).visibility)
    }

    @Test
    fun aTourOpenedFromTheListShowsItsDetailsAndIsNavigatedWithTheTourOnTheMap() {
        val list = openTourList().findViewById<RecyclerView>(R.id.rvTourSearchFragment)
        val tours = mutableListOf<Tour?>()
        get<TourRepository>().getTour("tour-karn").observeForever { tours += it }
        waitFor { tours.lastOrNull() != null }
        val tour = tours.last()!!

        // J56: the tour's row opens its sheet on the map
        waitFor { list.findText("Karn-Runde") != null }
        var row: View = list.findText("Karn-Runde")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        fun sheet() = (front() as? NavigationMapFragment)?.childFragmentManager?.fragments
            ?.flatMap { it.childFragmentManager.fragments }?.filterIsInstance<TourDetailFragment>()?.singleOrNull()?.view
        waitFor { sheet()?.findViewById<TextView>(R.id.tourName)?.text?.toString() == "Karn-Runde" }
        val sheet = sheet()!!
        val format = get<FormattingComponent>()
        assertEquals(format.formatAsDistanceString(tour.route.distance), sheet.findViewById<TextView>(R.id.tvTourDistance).text.toString())
        assertEquals(format.formatAsDistanceString(tour.route.elevationGain), sheet.findViewById<TextView>(R.id.tvElevationGain).text.toString())
        assertEquals(format.formatAsDistanceString(tour.route.elevationLoss), sheet.findViewById<TextView>(R.id.tvElevationLoss).text.toString())
        assertEquals(tour.longDescription, sheet.findViewById<TextView>(R.id.tvDescription).text.toString())
        // the height profile has its chart: it answers a touch
        val profile = sheet.findViewById<View>(R.id.heightProfile)
        waitFor { profile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, profile.width / 2f, profile.height / 2f, 0)) }
        val pois = sheet.findViewById<RecyclerView>(R.id.poiList)
        // a row for each of its POIs, the first in view
        waitFor { pois.adapter?.itemCount == tour.pois.size && pois.findText(tour.pois.first().title!!) != null }
        assertEquals(3, tour.pois.size)

        // J57: its start chip begins navigation with the tour on the map
        sheet.findViewById<View>(R.id.startTourChip).performClick()
        val screen = navigationScreen()
        screen.model.tour.observeForever { }
        waitFor { screen.model.tour.value != null }
        assertEquals("tour-karn", screen.model.tour.value!!.id)
        // the rider, at its start already, sets off along it
        ride(along(pointsOf(tour.route))[1])
        assertTrue(displayStates.last().distanceToDestination > 3000)
    }
}
