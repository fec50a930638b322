package org.tallemex.ui.main

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.CommunityFragment
import org.tallemex.ui.main.fragments.ProfileFragment
import org.tallemex.ui.main.tracking.NavigationMapFragment
import org.tallemex.ui.shop.ShopFragment

/**
 * The bottom navigation of the main screen: each tab shows its own screen, each keeps its own back stack, and back
 * from another tab leads to the map tab.
 */
class MainTabsTest : AppTest() {

    @Test
    fun theTabsSwitch() {
        val settings = get<SettingsRepository>()
        settings.setSeenOnboarding(true)
        settings.setAgreedToTermsOfService(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true))
            .setup().get()

        assertShows(main, R.id.bottom_bar_item_navigation, R.id.navigationMapFragment, NavigationMapFragment::class.java)
        assertShows(main, R.id.bottom_bar_item_community, R.id.communityFragment, CommunityFragment::class.java)
        assertShows(main, R.id.bottom_bar_item_shop, R.id.shopFragment, ShopFragment::class.java)
        assertShows(main, R.id.bottom_bar_item_profile, R.id.profileFragment, ProfileFragment::class.java)

        // the profile tab keeps its own back stack: its settings stay while the map tab is shown
        main.currentNavController.navigate(R.id.action_profileFragment_to_settingsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertShows(main, R.id.bottom_bar_item_navigation, R.id.navigationMapFragment, NavigationMapFragment::class.java)
        main.binding.bottomNav.selectedItemId = R.id.bottom_bar_item_profile
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingsFragment, main.currentNavController.currentDestination?.id)

        // back goes up in the tab, then to the map tab
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.profileFragment, main.currentNavController.currentDestination?.id)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.bottom_bar_item_navigation, main.binding.bottomNav.selectedItemId)
        assertEquals(R.id.navigationMapFragment, main.currentNavController.currentDestination?.id)
        assertFalse(main.isFinishing)
    }

    private fun assertShows(main: MainActivity, tab: Int, destination: Int, screen: Class<out Fragment>) {
        main.binding.bottomNav.selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(tab, main.binding.bottomNav.selectedItemId)
        assertEquals(destination, main.currentNavController.currentDestination?.id)
        val host = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val shown = host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
        assertEquals(screen, shown.javaClass)
        assertFalse(host.isDetached)
    }
}
