package org.tallemex.components.collision

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.MainActivity

/**
 * The collision-alert demo (J27): once unlocked, the map's collision button shows a full-screen alert on one side,
 * flashing, for ten pulses; a second tap while it is shown adds none.
 */
class CollisionAlertTest : AppTest() {

    @Test
    fun theCollisionButtonShowsTheAlertForTenPulses() {
        // the phone plays the alert sound; Robolectric's player needs to be told that the sound file plays
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val settings = get<SettingsRepository>()
        settings.setSeenOnboarding(true)
        settings.setAgreedToTermsOfService(true)
        settings.isCollisionAlertUnlocked = true
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true))
            .setup().get()
        val map = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .primaryNavigationFragment!!.requireView() as ViewGroup
        val button = map.findViewById<View>(R.id.fabCollision)
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val alerts = (0 until map.childCount).map { map.getChildAt(it) }.filter { it.findViewById<View>(R.id.columnEnd) != null }
        assertEquals(1, alerts.size)
        val sides = listOf(R.id.columnStart, R.id.columnEnd).map { alerts[0].findViewById<View>(it).visibility }
        assertTrue(sides.sorted() == listOf(View.VISIBLE, View.GONE))
        assertEquals(View.VISIBLE, alerts[0].findViewById<View>(R.id.background).visibility)

        // ten pulses of 200 ms on and off: about 4 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000))
        assertTrue(map.findViewById<View>(R.id.columnEnd) != null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        assertNull(map.findViewById<View>(R.id.columnEnd))
    }
}
