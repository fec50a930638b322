package org.tallemex.ui.navigation

import android.os.Looper
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.routing.NavigationTestBase
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.RoutingStop
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.model.routing.CustomRoute

/** J39, J41, J42, J44, J47: routes planned in the route editor's model: variants, options, saving, bike sharing. */
class RoutePlanningTest : NavigationTestBase() {

    // places of the server's town Karnau
    private val station = RoutingStop(47.0712, 15.4212, "Hauptbahnhof Karnau", null)
    private val park = RoutingStop(47.0725, 15.4505, "Stadtpark", null)

    private val variants = mutableListOf<List<CalculatedRoute>>()
    private val selected = mutableListOf<CalculatedRoute?>()

    /** The route editor's model, with the editor's observers of its routes. */
    private fun editor(vararg stops: RoutingStop): EditNavigationViewModel {
        val editor = GlobalContext.get().get<EditNavigationViewModel> { parametersOf(EditNavigationFragmentArgs()) }
        editor.availableRoutes.observeForever { variants += it }
        editor.selectedRoute.observeForever { selected += it }
        editor.showSwitchProfileButton.observeForever { }
        editor.stops.observeForever { }
        editor.avoidRails.observeForever { }
        editor.needsSavingUiState.observeForever { }
        editor.routeName.observeForever { }
        stops.forEach { editor.addStop(it, false) }
        waitFor { selected.lastOrNull()?.let { route -> editor.isCurrentCalculationUpToDate() && stopsOf(route).size == stops.size } == true }
        return editor
    }

    private fun json(route: CalculatedRoute) = JSONObject(String(Base64.decode(route.binary, Base64.DEFAULT), Charsets.UTF_8))

    private fun streetsOf(route: CalculatedRoute): Set<String> = json(route).getJSONArray("names").let { names ->
        (0 until names.length()).map { names.optString(it) }.toSet()
    }

    @Test
    fun planningARouteBetweenTwoPlacesShowsItsVariants() {
        val editor = editor(station, park)

        val routes = variants.last()
        assertTrue(routes.size >= 2)
        assertEquals(routes.size, routes.map { it.profile }.toSet().size)
        assertTrue(routes.all { it.distance > 2000 && it.duration > 0 && it.binary.isNotEmpty() })
        assertTrue(editor.showSwitchProfileButton.value == true)

        // the profile button cycles through the variants
        val first = selected.last()!!.profile
        editor.cycleRoutes()
        waitFor { selected.lastOrNull()?.profile.let { it != null && it != first } }
        assertNotEquals(first, selected.last()!!.profile)
    }

    /** A route editor that is closed no longer listens to the location, so that the GPS can stop. */
    @Test
    fun aClosedEditorStopsListeningToTheLocation() {
        val editor = GlobalContext.get().get<EditNavigationViewModel> { parametersOf(EditNavigationFragmentArgs()) }
        val location = GlobalContext.get().get<LocationLiveData>()
        editor.startLocationUpdates()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(location.hasObservers())

        val store = ViewModelStore()
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) = editor as T
        })[EditNavigationViewModel::class.java]
        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(location.hasObservers())
    }

    @Test
    fun avoidingRailsGivesRoutesWithoutTramStreets() {
        // both ends on Hauptstraße, a street with tram tracks
        val editor = editor(RoutingStop(47.068, 15.437, "Hauptstraße 3", null), RoutingStop(47.068, 15.457, "Hauptstraße 40", null))
        val tram = setOf("Hauptstraße", "Annengasse")
        val before = variants.last()
        assertTrue(before.map { streetsOf(it) }.toString(), before.any { route -> streetsOf(route).any { it in tram } })

        editor.setAvoidRails(true)
        waitFor { variants.last() != before }
        assertEquals(true, editor.avoidRails.value)
        assertTrue(variants.last().isNotEmpty())
        assertFalse(variants.last().map { streetsOf(it) }.toString(), variants.last().any { route -> streetsOf(route).any { it in tram } })
    }

    @Test
    fun aSavedRouteIsStoredUploadedAndRenamed() {
        val editor = editor(station, park)
        assertEquals(true, editor.needsSavingUiState.value)

        runBlocking { editor.saveRoute("Zum Stadtpark") }
        waitFor { editor.needsSavingUiState.value == false }

        // stored, and uploaded by the sync
        var saved = emptyList<CustomRoute>()
        waitFor { runBlocking { get<CustomRouteRepository>().getCustomRoutesFlow(null).first() }.also { saved = it }.any { it.synced } }
        assertEquals(listOf("Zum Stadtpark"), saved.map { it.name })
        assertEquals(selected.last()!!.binary, saved.single().route?.binary)
        assertEquals(listOf(station, park).map { it.latitude }, saved.single().options.stops.map { it.latitude })

        // renamed
        editor.setSavedRouteName("Parkrunde")
        waitFor { runBlocking { get<CustomRouteRepository>().getCustomRoutesFlow(null).first() }.map { it.name } == listOf("Parkrunde") }
        shadowOf(Looper.getMainLooper()).idle() // the name is posted before it is stored
        assertEquals("Parkrunde", editor.routeName.value)
    }

    @Test
    fun withBikeSharingTheRouteGoesFromAStationToAStation() {
        loadBikeSharingStations()

        val editor = editor(station, park)
        editor.showBikeSharingChip.observeForever { }
        editor.useBikeSharing.observeForever { }
        waitFor { editor.showBikeSharingChip.value == true }
        assertEquals(null, selected.last()!!.bikeSharingPickup)

        editor.setBikeSharingEnabled(true)
        waitFor { selected.lastOrNull()?.bikeSharingPickup != null }
        val route = selected.last()!!
        assertEquals("Karnau Bike Hauptbahnhof", route.bikeSharingPickup!!.name)
        assertTrue(route.bikeSharingReturn != null)
        val parts = json(route).getJSONArray("parts").let { p -> (0 until p.length()).map { p.getJSONObject(it).getString("type") } }
        assertEquals(listOf("PRE_BIKE_HIRE", "ROUTE", "POST_BIKE_RETURN"), parts)
    }
}
