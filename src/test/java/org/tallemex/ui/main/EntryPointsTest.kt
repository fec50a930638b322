package org.tallemex.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.model.RoutingStop
import org.tallemex.repository.settings.SettingsRepository

/**
 * J109: the app opened from a link or from a notification/widget extra shows the matching tab and screen.
 */
class EntryPointsTest : AppTest() {

    @Test
    fun navigationLinkOpensTheRoutePlannerAndTheMarketExtraTheShop() {
        get<SettingsRepository>().setSeenOnboarding(true)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("elvifen://navi?lat=47.0716&lon=15.4392"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link.setPackage(app.packageName), 0)
        assertEquals(MainActivity::class.java.name, target?.activityInfo?.name)

        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.bottom_bar_item_navigation, main.binding.bottomNav.selectedItemId)
        val entry = main.currentNavController.currentBackStackEntry!!
        assertEquals(R.id.editNavigationFragment, entry.destination.id)
        val destination = entry.arguments?.getSerializable("destination") as RoutingStop
        assertEquals(47.0716, destination.latitude, 1e-9)
        assertEquals(15.4392, destination.longitude, 1e-9)

        // a notification's "open market" reaches the running activity
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("open_market", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.bottom_bar_item_shop, main.binding.bottomNav.selectedItemId)
        assertEquals(R.id.shopFragment, main.currentNavController.currentDestination?.id)
    }
}
