package org.tallemex.ui.navigation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.geometry.LatLng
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
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.places.LocationDetailViewModel
import org.tallemex.ui.main.places.SetReturnStationAction
import org.tallemex.ui.main.places.StartTourAction
import org.tallemex.ui.main.tracking.NavigationMapFragment
import org.tallemex.ui.shop.ShopActivity
import org.tallemex.ui.tour.TourSearchFragment
import org.tallemex.ui.tour.TourSearchItem

/**
 * J39, J43, J45-J49, J51-J55, J57-J59 on the screens: a route planned in the route editor (its info shown, sharing
 * announced) is started, navigated with GPS fixes to its end on the navigation screen and stopped; voice is muted;
 * navigation comes back when the app reopens; a saved route, a tour and a deep link open navigation and the route
 * editor; bike-sharing stations are chosen; tours in view are listed.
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
    fun aTourStartedFromItsPlaceIsNavigatedWithTheTourOnTheMap() {
        open()
        waitFor { front() is NavigationMapFragment }
        val tours = mutableListOf<Tour?>()
        get<TourRepository>().getTour("tour-karn").observeForever { tours += it }
        waitFor { tours.lastOrNull() != null }
        val tour = tours.last()!!

        // J57: the place sheet's "start tour" chip hands the tour's route to the map screen
        (front() as NavigationMapFragment).locationDetailViewModel.setInvokedAction(StartTourAction(tour.route, tour.id))
        val screen = navigationScreen()
        screen.model.tour.observeForever { }
        waitFor { screen.model.tour.value != null }
        assertEquals("tour-karn", screen.model.tour.value!!.id)
        ride(pointsOf(tour.route).first())
        assertTrue(displayStates.last().distanceToDestination > 3000)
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

    @Test
    fun toursInViewAreListedAndFoundByName() {
        loadLayer("radservice")
        waitFor { runBlocking { get<TourRepository>().getTourSummariesByLayer(listOf("radservice")).first() }.isNotEmpty() }
        open()
        waitFor { front() is NavigationMapFragment }
        // the map shows where the rider is: in Karnau
        fix(doubleArrayOf(47.0712, 15.4212))

        // J55: the tour button on the map lists the tours in view
        activity.currentNavController.navigate(R.id.action_navigationMapFragment_to_tourSearchFragment)
        waitFor { front() is TourSearchFragment }
        val view = front()!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rvTourSearchFragment)
        fun shown() = (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<TourSearchItem>().map { it.title }
        waitFor { shown().isNotEmpty() }
        assertEquals(listOf("Karn-Runde"), shown())

        // a search for another name finds none
        view.findViewById<ViewGroup>(R.id.svTourSearchFragment).allViews.filterIsInstance<EditText>().first().setText("Schlossberg")
        waitFor { shown().isEmpty() }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyView).visibility)
    }
}
