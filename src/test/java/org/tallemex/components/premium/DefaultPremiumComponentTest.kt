package org.tallemex.components.premium

import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.tallemex.AppTest
import org.tallemex.repository.offline.FreeAreaCache

/**
 * The premium rules of the PremiumComponent the app binds: full access while the subscription's end date lies
 * ahead; without it, access within the freemium radius of the freemium location and inside a free area.
 */
class DefaultPremiumComponentTest : AppTest() {

    private val premium: PremiumComponent get() = get()

    // 1 degree of latitude is about 111.2 km
    private val graz = LatLng(47.07, 15.44)
    private fun northOf(point: LatLng, km: Double) = LatLng(point.latitude + km / 111.2, point.longitude)

    @Test
    fun theAppBindsTheProductionComponent() {
        assertTrue(premium is DefaultPremiumComponent)
    }

    @Test
    fun fullAccessWhileTheEndDateLiesAheadAndNotAfterIt() {
        assertFalse(premium.hasFullPremiumAccessSync())

        premium.setExpirationDate(Date(System.currentTimeMillis() + 3_600_000))
        assertTrue(premium.hasFullPremiumAccessSync())
        assertTrue(premium.hasPremiumAccessAtLocation(graz))
        val observed = mutableListOf<Boolean>()
        premium.hasFullPremiumAccess.observeForever { observed += it }
        ShadowLooper.idleMainLooper()
        assertTrue(observed.last())

        premium.setExpirationDate(Date(System.currentTimeMillis() - 1_000))
        ShadowLooper.idleMainLooper()
        assertFalse(premium.hasFullPremiumAccessSync())
        assertFalse(premium.hasPremiumAccessAtLocation(graz))
        assertFalse(observed.last())
    }

    @Test
    fun accessWithinTheFreemiumRadiusOnly() {
        runBlocking { premium.setFreemiumLocation(graz) }

        assertTrue(premium.hasPremiumAccessAtLocation(graz))
        assertTrue(premium.hasPremiumAccessAtLocation(northOf(graz, 3.0)))
        assertFalse(premium.hasPremiumAccessAtLocation(northOf(graz, 4.0)))
        assertFalse(premium.hasPremiumAccessAtLocation(null))
        assertFalse(premium.hasFullPremiumAccessSync())
    }

    @Test
    fun accessInsideAFreeArea() {
        get<FreeAreaCache>().setAreaShapes(listOf("POLYGON ((15 47, 16 47, 16 48, 15 48, 15 47))"))

        assertTrue(premium.hasPremiumAccessAtLocation(LatLng(47.5, 15.5)))
        assertFalse(premium.hasPremiumAccessAtLocation(LatLng(46.5, 15.5)))
    }
}
