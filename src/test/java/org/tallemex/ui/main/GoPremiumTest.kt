package org.tallemex.ui.main

import android.content.Intent
import android.view.View
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.model.FavoritePlace
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SyncProperties
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.findText
import org.tallemex.ui.shop.ShopActivity

/**
 * J25: a user without premium who tries a locked feature (renaming a favourite place in its place sheet) is asked
 * on the map to go premium, and the prompt opens the shop.
 */
class GoPremiumTest : AppTest() {

    @Test
    fun lockedFeatureAsksToGoPremium() {
        get<SettingsRepository>().setSeenOnboarding(true)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val place = FavoritePlace(
            uuid = "fav-1", creationTime = Date(), version = null, lastChange = null,
            coordinates = GeoCoordinates(47.0716, 15.4392), latVersion = null, lonVersion = null, name = "Hauptplatz",
            nameVersion = null, summary = "Annengasse 1", summaryVersion = null, sourceId = "address:hauptplatz", sourceIdVersion = null,
            detailUrl = null, sourceType = "address", syncProperties = SyncProperties.getEmpty(), distanceInMeters = null,
            durationInSeconds = null,
        )
        runBlocking { get<FavoritesRepository>().saveAsFavorite(place) }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true))
            .setup().get()
        val window = main.window.decorView

        // the favourite's place sheet
        main.goToFavorites(0)
        waitFor { window.findText("Hauptplatz") != null }
        generateSequence<View>(window.findText("Hauptplatz")) { it.parent as? View }.first { it.hasOnClickListeners() }
            .performClick()
        waitFor { window.findViewById<View>(R.id.renameChip)?.isShown == true }

        window.findViewById<View>(R.id.renameChip).performClick()
        val prompt = window.findViewById<View>(R.id.goPremiumPopUp)
        waitFor { prompt.isShown }
        prompt.findViewById<View>(R.id.goPremiumBTN).performClick()
        assertEquals(ShopActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        waitFor { !prompt.isShown }
    }
}
