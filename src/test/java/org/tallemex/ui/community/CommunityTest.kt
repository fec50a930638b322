package org.tallemex.ui.community

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.api.model.TimelineEventApi
import org.tallemex.converter.api.TimelineEventConverter
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.community.eventdetails.CommunityEventDetailsActivity
import org.tallemex.ui.main.MainActivity
import org.tallemex.view.SearchView

/** The community tab ("Plaza", J98-J101) on the server stand-in's timeline. */
class CommunityTest : AppTest() {

    private lateinit var main: MainActivity
    private lateinit var list: RecyclerView

    private fun openTimelineIn(lat: Double, lon: Double) {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_bar_item_community
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        list = main.findViewById(R.id.rvCommunity)
    }

    /** The titles of the timeline's items as handed to the list; the main looper's clock moves on meanwhile. */
    private fun texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return (list.adapter as CommunityAdapter).currentList.mapNotNull { it.originalEvent?.title }
    }

    /** The card of the item with [title], scrolled into view. */
    private fun card(title: String): View {
        val position = (list.adapter as CommunityAdapter).currentList.indexOfFirst { it.originalEvent?.title == title }
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * J98/J99: in Vienna the default radius (50 km) leaves out the event of Graz's area but keeps the news meant for
     * everyone; the slider at 250 km brings the event in and is stored; a search shows only the matching items.
     */
    @Test
    fun theRadiusAndTheSearchFilterTheTimeline() {
        openTimelineIn(48.2082, 16.3738)
        waitFor { "Karnsteg wieder offen" in texts() && "Karnauer Radwoche" !in texts() }

        main.findViewById<Slider>(R.id.communitySlider).value = 4f
        waitFor { "Karnauer Radwoche" in texts() }
        assertEquals(250, get<InternalSettingsRepository>().communityRadius)

        main.findViewById<SearchView>(R.id.communitySearchView).setText("Karnsteg")
        waitFor { "Karnauer Radwoche" !in texts() && "Karnsteg wieder offen" in texts() }
    }

    /**
     * J100/J101: a card's share icon offers its share text to other apps; an event card opens the event's details
     * (from the server), whose "navigate" opens the route planner at the event's place.
     */
    @Test
    fun aPostIsSharedAndAnEventOpensItsDetails() {
        openTimelineIn(47.07, 15.44)
        waitFor { "Karnsteg wieder offen" in texts() && "Karnauer Radwoche" in texts() }

        card("Karnsteg wieder offen").findViewById<View>(R.id.communityShareIV).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Der Karnsteg ist wieder offen.", shared.getStringExtra(Intent.EXTRA_TEXT))

        card("Karnauer Radwoche").performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(CommunityEventDetailsActivity::class.java.name, opened.component?.className)
        val details = Robolectric.buildActivity(CommunityEventDetailsActivity::class.java, opened).setup().get()
        val address = details.findViewById<TextView>(R.id.addressTV)
        waitFor { address.text.toString() == "Hauptplatz, 8010 Karnau" }
        assertEquals("Karnauer Radwoche", details.findViewById<TextView>(R.id.titleTV).text.toString())

        details.findViewById<View>(R.id.navigateToBTN).performClick()
        val navigate = shadowOf(details).nextStartedActivity
        assertEquals(MainActivity::class.java.name, navigate.component?.className)
        assertEquals(Uri.parse("elvifen://navi?lat=47.0716&lon=15.4392"), navigate.data)
    }

    /** An event that the server sends without a colour still comes into the timeline. */
    @Test
    fun anEventWithoutAColourIsConverted() {
        val event = TimelineEventApi("tl-plain", 0, "news", null, false, false, "news", Date(), null, "Ohne Farbe", null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        assertEquals("Ohne Farbe", TimelineEventConverter().convert(event).title)
    }
}
