package org.tallemex.worker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.tallemex.AppTest
import org.tallemex.api.WebService
import org.tallemex.components.popup.PopupComponent
import org.tallemex.repository.settings.SettingsRepository

/** B13: a popup marked as viewed is reported to the server (PopupViewedWorker), which then offers it no more. */
class PopupViewedWorkerTest : AppTest() {

    @Test
    fun aViewedPopupIsNoLongerOffered() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val webService = get<WebService>()
        val offered = { runBlocking(Dispatchers.IO) { webService.getPopups() }.data!!.popups.map { it.id } }
        val popup = offered().first()

        get<PopupComponent>().markAsViewed(popup)
        waitFor { popup !in offered() }
    }
}
