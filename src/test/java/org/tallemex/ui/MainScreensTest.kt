package org.tallemex.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.model.FavoritePlace
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SyncProperties
import org.tallemex.model.Track
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.ui.favorites.FavoritesFragment
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.fragments.ProfileFragmentDirections
import org.tallemex.ui.search.SearchFragment
import org.tallemex.ui.track.alltracks.AllTracksFragment
import org.tallemex.view.SearchView

/**
 * Screens of UIA's packages that the main activity opens: place search (J28), the favourite places (J36) and the
 * list of all rides (J69).
 */
class MainScreensTest : AppTest() {

    private fun openMain(): MainActivity {
        get<SettingsRepository>().setSeenOnboarding(true)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true))
            .setup().get()
    }

    /** The fragment shown in the current tab. */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    private inline fun <reified F : Fragment> MainActivity.waitForScreen(): View {
        waitFor { shown() is F && shown()!!.view != null }
        return shown()!!.requireView()
    }

    @Test
    fun searchShowsTheServersPlaces() {
        val activity = openMain()
        val map = activity.shown()!!.requireView()
        map.findViewById<SearchView>(R.id.navigation_search_view).performClick()

        val search = activity.waitForScreen<SearchFragment>()
        search.findViewById<SearchView>(R.id.navigation_search_view).setText("Hauptbahnhof")

        waitFor { search.findText("Hauptbahnhof Karnau") != null }
    }

    @Test
    fun favouritePlacesAreListed() {
        val place = FavoritePlace(
            uuid = "fav-1", creationTime = Date(), version = null, lastChange = null,
            coordinates = GeoCoordinates(47.0716, 15.4392), latVersion = null, lonVersion = null, name = "Hauptplatz",
            nameVersion = null, summary = "Annengasse 1", summaryVersion = null, sourceId = null, sourceIdVersion = null,
            detailUrl = null, sourceType = "address", syncProperties = SyncProperties.getEmpty(), distanceInMeters = null,
            durationInSeconds = null,
        )
        runBlocking { get<FavoritesRepository>().saveAsFavorite(place) }
        val activity = openMain()

        activity.goToFavorites(0)

        val favorites = activity.waitForScreen<FavoritesFragment>()
        waitFor { favorites.findText("Hauptplatz") != null }
    }

    @Test
    fun allRidesAreListed() {
        val start = Date(1_700_000_000_000)
        val track = Track(
            id = "ride-2", version = "1", startTimeTimeZoneOffset = 0, startTime = start, endTimeTimeZoneOffset = 0,
            endTime = Date(start.time + 600_000), pauseDuration = 0, totalDuration = 600_000, ridingDuration = 600_000,
            distance = 2_000, startMode = "tracking", isNotABikeTrack = false, elevationGain = null, elevationLoss = null,
            humanReadableLocation = null, name = "Morning commute", nameVersion = null, isFavourite = false,
            isFavouriteVersion = null, tagsVersion = null, lastChangedLocallyOn = null, syncedOn = start,
            lastSyncFailure = null,
        )
        get<TrackRepository>().setFullTrack(TrackWithFullDetails(track, emptyList(), emptyList(), emptyList()))
        val activity = openMain()
        activity.binding.bottomNav.selectedItemId = R.id.bottom_bar_item_profile
        waitFor { activity.currentNavController.currentDestination?.id == R.id.profileFragment }

        activity.currentNavController.navigate(ProfileFragmentDirections.actionProfileFragmentToAllTracksFragment())

        val allTracks = activity.waitForScreen<AllTracksFragment>()
        waitFor { allTracks.findText("Morning commute") != null }
        assertEquals(R.id.allTracksFragment, activity.currentNavController.currentDestination?.id)
    }
}
