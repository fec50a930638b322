package org.tallemex.components.search

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.childWithText
import org.tallemex.ui.findText
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.search.SearchFragment
import org.tallemex.view.SearchView

/**
 * Hidden unlocks typed into the place search (J26): a known command shows as the first result; picking it
 * switches the setting and says so in a snackbar.
 */
class CommandComponentTest : AppTest() {

    private val settings: SettingsRepository get() = get()

    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun aSearchCommandUnlocksCollisionAlerts() {
        settings.setSeenOnboarding(true)
        settings.setAgreedToTermsOfService(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true))
            .setup().get()
        main.shown()!!.requireView().findViewById<SearchView>(R.id.navigation_search_view).performClick()
        waitFor { main.shown() is SearchFragment && main.shown()!!.view != null }
        val search = main.shown()!!.requireView()
        assertFalse(settings.isCollisionAlertUnlocked)

        search.findViewById<SearchView>(R.id.navigation_search_view).setText("/Collision on")

        val results = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { results.getChildAt(0)?.findText("Enable Collision Alerts") != null }
        results.childWithText("Enable Collision Alerts")!!.performClick()
        waitFor { search.rootView.findText("Collision alerts have been turned on") != null }
        assertTrue(settings.isCollisionAlertUnlocked)
    }

    @Test
    fun commandsSwitchTheirSettingsAndUnknownOnesDoNothing() {
        val commands: CommandComponent = get()

        assertNull(commands.getAction("/collision"))
        assertNull(commands.handleCommand("/unknown"))
        assertEquals("Map tilting will be turned off", commands.handleCommand("/tilting off"))
        assertFalse(settings.isMapTiltingUnlocked)
        commands.handleCommand("/TILTING ON")
        assertTrue(settings.isMapTiltingUnlocked)
        commands.handleCommand("/i love map styles")
        commands.handleCommand("/ping!")
        commands.handleCommand("/smarttracking")
        assertTrue(settings.isMapStylePickingUnlocked && settings.isPingIntegrationUnlocked && settings.isSmartTrackingUnlocked)
        commands.handleCommand("/collision on")
        commands.handleCommand("/collision off")
        assertFalse(settings.isCollisionAlertUnlocked)
    }
}
