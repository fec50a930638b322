package org.tallemex.ui.freemium

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.ui.main.MainActivity

/**
 * J96: the market tab's "set your free city" card opens SetFreemiumAreaActivity, which centres on the user's location;
 * its button saves that place as the freemium location and uses up one of the remaining resets.
 */
class SetFreemiumAreaTest : AppTest() {

    @Test
    fun theFreeCityIsSavedAndOneResetIsUsed() {
        val premium = get<PremiumComponent>()
        val settings = get<InternalSettingsRepository>()
        settings.remainingResets = 3
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertNull(premium.freemiumLocation.value)

        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_bar_item_shop
        val card = main.findViewById<View>(R.id.cvInitialFreemium)
        waitFor { card.isShown }
        card.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(SetFreemiumAreaActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(SetFreemiumAreaActivity::class.java, started).setup().get()

        // the device reports where the user is: Graz
        val graz = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.07
            longitude = 15.44
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(graz)
        waitFor { activity.viewModel.getTemporaryLocation().value != null }

        activity.findViewById<View>(R.id.setFreemiumAreaBtn).performClick()
        assertTrue(activity.isFinishing)
        waitFor { premium.freemiumLocation.value != null && settings.remainingResets == 2 }
        val saved = premium.freemiumLocation.value!!
        assertEquals(47.07, saved.latitude, 1e-6)
        assertEquals(15.44, saved.longitude, 1e-6)
    }
}
