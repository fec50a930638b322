package org.tallemex.components.routing

import android.speech.tts.TextToSpeech
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.librouting.Direction
import org.tallemex.model.RoutingStop

/** J51: turn-by-turn navigation along a planned route, with rerouting, arrival, and voice only where premium applies. */
class NavigationTest : NavigationTestBase() {

    // places of the server's town Karnau, a grid of streets
    private val station = RoutingStop(47.0712, 15.4212, "Hauptbahnhof Karnau", null)
    private val park = RoutingStop(47.0725, 15.4505, "Stadtpark", null)
    // south of the free area "Karnau Zentrum" (lat 47.064..47.076)
    private val southWest = RoutingStop(47.062, 15.4375, "Kärntner Gasse", null)
    private val southEast = RoutingStop(47.0605, 15.449, "Schlossgasse", null)

    @Test
    fun ridingAlongTheRouteUpdatesTheNextTurnAndTheRemainingDistance() {
        val route = planRoute(station, park)
        startNavigation(route)
        val positions = along(pointsOf(route)).dropLast(3)

        val states = positions.map { ride(it) }

        // the remaining distance shrinks as the rider goes on
        assertTrue(states.zipWithNext().all { (a, b) -> b.distanceToDestination <= a.distanceToDestination })
        assertTrue(states.first().distanceToDestination - states.last().distanceToDestination > 1000)
        // the distance to the next turn counts down, and grows again once a turn is passed
        assertTrue(states.zipWithNext().any { (a, b) -> b.distanceToTurn < a.distanceToTurn })
        assertTrue(states.zipWithNext().any { (a, b) -> b.distanceToTurn > a.distanceToTurn })
        assertTrue(states.any { it.turnDirection != Direction.STRAIGHT })
        assertTrue(states.any { it.isTurnCloseBy })
        assertTrue(states.all { !it.accessibilityDescription.isNullOrBlank() })
        assertFalse(states.last().isFinished)
    }

    @Test
    fun leavingTheRouteGetsARouteFromWhereTheRiderIs() {
        val route = planRoute(station, park)
        startNavigation(route)
        val points = pointsOf(route)
        val routing = get<RoutingComponent>()

        // up to the first turn, then straight on instead of turning
        val turn = (1 until points.size - 1).first { bearingChange(points[it - 1], points[it], points[it + 1]) >= 45 }
        along(points.take(turn + 1)).forEach { ride(it) }
        val a = points[turn - 1]
        val b = points[turn]
        fun straightOn(metres: Double) = doubleArrayOf(
            b[0] + (b[0] - a[0]) / distance(a, b) * metres,
            b[1] + (b[1] - a[1]) / distance(a, b) * metres,
        )

        // off the route for a few fixes: rerouting gives a route that leads on from where the rider is
        var rerouted = false
        for (k in 1..10) {
            val rider = straightOn(25.0 * k)
            ride(rider)
            val start = routing.getPendingRoute().value?.firstOrNull()?.second
            if (k >= 3 && start != null && distance(doubleArrayOf(start.latitude, start.longitude), rider) < 30) {
                rerouted = true
                break
            }
            if (k >= 2) assertEquals("gps", routing.currentLocation.value?.provider)
        }
        assertTrue("no rerouted route", rerouted)

        // on the new route the rider is placed on it again
        val next = routing.getPendingRoute().value!![1].second
        ride(doubleArrayOf(next.latitude, next.longitude))
        assertEquals("navi", routing.currentLocation.value?.provider)
        assertTrue(routing.isCurrentlyNavigation())
    }

    @Test
    fun reachingTheDestinationEndsNavigation() {
        val route = planRoute(southWest, southEast)
        val model = startNavigation(route)
        val routing = get<RoutingComponent>()

        val states = along(pointsOf(route)).map { ride(it) }

        assertTrue(states.last().isFinished)
        assertEquals(0, states.last().distanceToDestination)
        assertTrue(routing.didFinishNavigation())
        assertFalse(routing.isCurrentlyNavigation())
        assertTrue(model.isInFinishedNavigationMode())

        model.endNavigation()
        waitFor { routing.shouldLeaveNavigationModeOnResume() }
    }

    @Test
    fun aRiderOutsideThePremiumAreaGetsNoVoicePrompts() {
        val premium = get<PremiumComponent>()
        val route = planRoute(southWest, southEast)
        assertFalse(premium.hasPremiumAccessAtLocation(LatLng(southWest.latitude, southWest.longitude)))

        startNavigation(route)
        along(pointsOf(route)).forEach { rideWithSpeech(it) }
        assertTrue(speechEngines.isNotEmpty())
        assertEquals(emptyList<String>(), spoken())
        get<RoutingComponent>().endNavigation()
        waitFor { speechEngines.all { shadowOf(it).isShutdown } }
        speechEngines.clear()

        // riding back with a free city there: the turn is announced
        runBlocking(Dispatchers.IO) { premium.setFreemiumLocation(LatLng(southWest.latitude, southWest.longitude)) }
        val back = planRoute(southEast, southWest)
        startNavigation(back)
        // the rider sets off once the app has its new speech engine (the old one, shut down, reports nothing)
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { !shadowOf(it).isShutdown } == true }
        along(pointsOf(back)).forEach { rideWithSpeech(it) }
        assertTrue(spoken().toString(), spoken().any { it.contains("turn left", ignoreCase = true) })
    }

    private val speechEngines = mutableListOf<TextToSpeech>()

    /** A fix; the platform's speech engine reports ready for each TextToSpeech the app creates, as a device's does. */
    private fun rideWithSpeech(position: DoubleArray) {
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { it !in speechEngines }?.let {
            speechEngines += it
            shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS)
        }
        ride(position)
    }

    private fun spoken(): List<String> = speechEngines.flatMap { shadowOf(it).spokenTextList }

    private fun bearingChange(a: DoubleArray, b: DoubleArray, c: DoubleArray): Double {
        val cos = Math.cos(Math.toRadians(b[0]))
        val inDeg = Math.toDegrees(Math.atan2((b[1] - a[1]) * cos, b[0] - a[0]))
        val outDeg = Math.toDegrees(Math.atan2((c[1] - b[1]) * cos, c[0] - b[0]))
        var d = Math.abs(outDeg - inDeg)
        if (d > 180) d = 360 - d
        return d
    }
}
