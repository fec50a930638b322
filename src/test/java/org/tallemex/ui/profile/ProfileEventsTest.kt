package org.tallemex.ui.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.ServerAccount
import org.tallemex.components.auth.BcxAuth
import org.tallemex.model.ApiResult
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.settings.SettingsActivity
import org.tallemex.ui.web.WebActivity

/** Scrolls through the list until a shown view matches (the profile's cards are laid out as they scroll in). */
internal fun RecyclerView.scrollToShown(match: (View) -> Boolean): View? {
    for (i in 0 until (adapter?.itemCount ?: 0)) {
        scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        allViews.firstOrNull { it.isShown && match(it) }?.let { return it }
    }
    return null
}

/** The card of the list that holds [view]. */
internal fun RecyclerView.cardOf(view: View): View {
    var card = view
    while (card.parent !== this) card = card.parent as View
    return card
}

/** The profile tab of a signed-in rider whose other phone uploaded a 6 km ride in Karnau yesterday (J103, J105). */
class ProfileEventsTest : AppTest() {

    private lateinit var main: MainActivity
    private lateinit var profile: RecyclerView

    private fun openProfileOfARiderInKarnau() {
        val token = ServerAccount.register("rider")
        val start = Instant.now().minus(Duration.ofDays(1))
        ServerAccount.call(
            "POST", "tracks", token, """{"uuid":"ride-karnau","start_time":"$start","distance_meters":6000,
            "segments":[{"start_time":"$start","end_time":"${start.plusSeconds(1200)}",
            "points":[{"lat":47.07,"lon":15.44},{"lat":47.08,"lon":15.45}]}]}"""
        )
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        var result: ApiResult<Boolean>? = null
        get<BcxAuth>().signIn("rider", "secret1") { result = it }
        waitFor { result != null }
        assertTrue(result!!.errors.joinToString { "${it.errorCode} ${it.errorText} ${it.throwable}" }, result!!.isSucceeded)

        main = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_bar_item_profile
        profile = main.findViewById(R.id.rv_profile)
    }

    private fun text(value: String): (View) -> Boolean = { it is TextView && it.text.toString() == value }

    /** J103: the challenge joined by that ride is on the profile with the badge earned (5 km, not 25 km). */
    @Test
    fun theJoinedChallengeIsShownWithItsEarnedBadgesAndOpensItsPage() {
        openProfileOfARiderInKarnau()
        var title: View? = null
        waitFor(30_000) { title = profile.scrollToShown(text("Karnau radelt")); title != null }
        val card = profile.cardOf(title!!)
        val badges = card.allViews.filter { it.id == R.id.badgeName }.map { (it as TextView).text.toString() }.toList()
        assertTrue(badges.toString(), "5 km" in badges && "25 km" !in badges)

        card.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        assertEquals("http://127.0.0.1:8765/static/page/karnau-radelt.html", page.getStringExtra("url"))
    }

    /**
     * J105: without track upload the heatmap card asks to enable it and opens the settings at that section; with it,
     * the card shows the rider's statistics and opens the web heatmap.
     */
    @Test
    fun theHeatmapCardAsksForTrackUploadThenOpensTheHeatmap() {
        get<SettingsRepository>().setAgreedToTrackUpload(false)
        openProfileOfARiderInKarnau()
        var enable: View? = null
        waitFor(30_000) { enable = profile.scrollToShown { it.id == R.id.enableTrackUploadBtn }; enable != null }
        enable!!.performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settings.component?.className)
        assertEquals(203, settings.getIntExtra("section", 0))

        get<SettingsRepository>().setAgreedToTrackUpload(true)
        var tracks: View? = null
        waitFor(30_000) { tracks = profile.scrollToShown { it.id == R.id.numberOfTracksTV && (it as TextView).text.toString() == "1" }; tracks != null }
        profile.cardOf(tracks!!).performClick()
        val heatmap = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, heatmap.component?.className)
        assertEquals(main.getString(R.string.heatmap_url), heatmap.getStringExtra("url"))
        assertNull(profile.scrollToShown { it.id == R.id.enableTrackUploadBtn })
    }
}
