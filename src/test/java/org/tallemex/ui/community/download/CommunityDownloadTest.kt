package org.tallemex.ui.community.download

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.components.community.CommunityClickActionHelper
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.web.WebActivity

/**
 * J102: a notification's "open timeline item" action opens CommunityDownloadActivity, which downloads the timeline
 * (the item is not stored yet), opens the item's page and finishes.
 */
class CommunityDownloadTest : AppTest() {

    @Test
    fun aTimelineItemNotYetStoredIsDownloadedAndOpened() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val intent = get<CommunityClickActionHelper>().getIntent("org.tallemex.x.OPEN_TIMELINE_ITEM", "tl-news-karnsteg")!!
        assertEquals(CommunityDownloadActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(CommunityDownloadActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getStringExtra("url")!!.endsWith("/karnsteg.html"))
    }
}
