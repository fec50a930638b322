package org.tallemex.components.routing

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.LayerSummary
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.worker.sync.layers.LayersSyncUtil
import org.tallemex.model.RoutingDisplayState
import org.tallemex.model.RoutingStop
import org.tallemex.model.routing.RoutingOptions
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.navigation.RoutingFragmentArgs
import org.tallemex.ui.navigation.RoutingViewModel

/**
 * Navigation as a rider sees it: routes come from the server stand-in through the app's routing, navigation starts
 * through RoutingViewModel, and the rider's positions arrive as GPS fixes through the platform LocationManager that
 * the app's location LiveData listens to.
 */
abstract class NavigationTestBase : AppTest() {

    protected val displayStates = mutableListOf<RoutingDisplayState>()

    /** The rider has accepted the terms of service (else the app sends no request) and allowed the location. */
    @Before
    fun acceptTermsAndGrantLocation() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Plans a route between two places the way the route editor does, and returns its first variant. */
    protected fun planRoute(from: RoutingStop, to: RoutingStop): CalculatedRoute {
        val options = RoutingOptions(listOf(from, to), null, hasMotor = false, avoidRails = false, avoidBumps = false, useShortcuts = true)
        val routes = runBlocking { get<RoutingComponent>().getRoutes(options, null) }
        check(routes.isNotEmpty()) { "no route between $from and $to" }
        return routes.first()
    }

    /** Starts navigation as the navigation screen's model does, and records what it displays. */
    protected fun startNavigation(route: CalculatedRoute): RoutingViewModel {
        val model = GlobalContext.get().get<RoutingViewModel> { parametersOf(RoutingFragmentArgs(binaryRoute = route.binary)) }
        get<RoutingComponent>().getDisplayState().observeForever { displayStates += it }
        waitFor { get<RoutingComponent>().isCurrentlyNavigation() }
        return model
    }

    /** The points of a route binary (README, "CONTRACTS"): [lat, lon] of each point. */
    protected fun pointsOf(route: CalculatedRoute): List<DoubleArray> {
        val json = JSONObject(String(Base64.decode(route.binary, Base64.DEFAULT), Charsets.UTF_8))
        val points = json.getJSONArray("points")
        return (0 until points.length()).map { doubleArrayOf(points.getJSONArray(it).getDouble(0), points.getJSONArray(it).getDouble(1)) }
    }

    /** The stops of a route binary (README, "CONTRACTS"): [lat, lon] of each stop. */
    protected fun stopsOf(route: CalculatedRoute): List<DoubleArray> {
        val stops = JSONObject(String(Base64.decode(route.binary, Base64.DEFAULT), Charsets.UTF_8)).getJSONArray("stops")
        return (0 until stops.length()).map { doubleArrayOf(stops.getJSONArray(it).getDouble(0), stops.getJSONArray(it).getDouble(1)) }
    }

    /** Positions every [step] metres along the points. */
    protected fun along(points: List<DoubleArray>, step: Double = 20.0): List<DoubleArray> {
        val result = mutableListOf(points.first())
        var carried = 0.0
        for (i in 1 until points.size) {
            val (a, b) = points[i - 1] to points[i]
            val length = distance(a, b)
            var at = step - carried
            while (at < length) {
                val t = at / length
                result += doubleArrayOf(a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1]))
                at += step
            }
            carried = (carried + length) % step
        }
        // GPS fixes closer than a few metres are not delivered: the end replaces a position just before it
        if (distance(result.last(), points.last()) < step / 2) result[result.size - 1] = points.last() else result += points.last()
        return result
    }

    protected fun distance(a: DoubleArray, b: DoubleArray): Double {
        val result = FloatArray(1)
        Location.distanceBetween(a[0], a[1], b[0], b[1], result)
        return result[0].toDouble()
    }

    /** One GPS fix two seconds after the last one; returns once navigation has processed it. */
    protected fun ride(position: DoubleArray): RoutingDisplayState {
        val before = displayStates.size
        fix(position)
        waitFor { displayStates.size > before }
        return displayStates.last()
    }

    /** One GPS fix two seconds after the last one, through the platform's LocationManager. */
    protected fun fix(position: DoubleArray) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = position[0]
            longitude = position[1]
            accuracy = 5f
            speed = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
    }

    /** The layers as the sync loads them; one of them switched on and its data loaded as the map loads it. */
    protected fun loadLayer(layerId: String) {
        val layers = get<LayersRepository>()
        runBlocking {
            check(get<LayersSyncUtil>().syncLayers())
            layers.setSelection(layerId, true)
        }
        val summaries = mutableListOf<LayerSummary?>()
        layers.getSummary(layerId).observeForever { summaries += it }
        waitFor { summaries.lastOrNull() != null }
        val details = mutableListOf<Any?>()
        layers.getLayerDetails(summaries.last()!!).observeForever { details += it }
        waitFor { details.lastOrNull() != null }
    }

    /** Karnau Bike's stations, loaded as the map loads them. */
    protected fun loadBikeSharingStations() {
        loadLayer("karnaubike")
        val bikeSharing = get<BikeSharingRepository>()
        waitFor { runBlocking { bikeSharing.getAvailableProviders(LatLng(47.0712, 15.4212)) }.isNotEmpty() }
    }
}
