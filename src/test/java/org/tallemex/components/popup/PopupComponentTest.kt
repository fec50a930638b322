package org.tallemex.components.popup

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.tallemex.AppTest
import org.tallemex.api.WebService
import org.tallemex.model.GenericPopup
import org.tallemex.model.Popup
import org.tallemex.model.SmartTrackingPopup
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.findText
import org.tallemex.ui.main.MainActivity

/**
 * The popups after launch (J23): the map screen asks the PopupComponent for the server's next popup once the terms
 * are accepted and the app was launched before, shows it and tells the server it was viewed.
 */
class PopupComponentTest : AppTest() {

    private val settings: SettingsRepository get() = get()
    private val popups: PopupComponent get() = get()

    /** The next popup, asked for off the main thread as the map screen does (image loading needs the main looper). */
    private fun nextPopup(): Popup? {
        val next = CoroutineScope(Dispatchers.IO).async { popups.getNextPopup() }
        waitFor { next.isCompleted }
        return runBlocking { next.await() }
    }

    private fun serverPopupIds() = runBlocking { get<WebService>().getPopups().data!!.popups.map { it.id } }

    @Test
    fun theMapShowsTheServersPopupOnceAndMarksItViewed() {
        settings.setSeenOnboarding(true)
        settings.setAgreedToTermsOfService(true)
        settings.increaseAppLaunchCount()

        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true)).setup()

        waitFor(60_000) { ShadowDialog.getLatestDialog()?.window?.decorView?.findText("Karnauer Radwoche") != null }
        val work = WorkManager.getInstance(app)
        waitFor(60_000) { work.getWorkInfosForUniqueWork("worker-popup-viewed-popup-radwoche").get().any { it.state == WorkInfo.State.SUCCEEDED } }
        assertEquals(listOf("popup-smart-tracking"), serverPopupIds())
    }

    @Test
    fun noPopupBeforeTheTermsThenByPriorityAndNotOnceViewed() {
        assertNull(nextPopup())

        settings.setAgreedToTermsOfService(true)
        val first = nextPopup()
        assertTrue(first is GenericPopup)
        assertEquals("popup-radwoche", (first as GenericPopup).id)

        // viewed here: not offered again, even before the server knows
        popups.markAsViewed(first.id)
        assertEquals(SmartTrackingPopup("popup-smart-tracking"), nextPopup())
    }
}
