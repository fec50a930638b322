package org.tallemex.ui.favorites

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.tallemex.AppTest
import org.tallemex.ui.letTimePass
import org.tallemex.R
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.FavoritePlace
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SyncProperties
import org.tallemex.model.Track
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.ui.findText
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.track.TrackActivity

/**
 * The favourites hub (J35-J38), opened as the profile and the map open it (MainActivity.goToFavorites(page)): its
 * tabs, the places (rename, unfavour, open on the map), the tours (with the server's tour data) and the rides.
 */
class FavoritesTest : AppTest() {

    private lateinit var favorites: FavoritesRepository

    @Before
    fun premiumUser() {
        favorites = get()
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        get<PremiumComponent>().setExpirationDate(Date(System.currentTimeMillis() + 3_600_000))
    }

    private fun favorite(uuid: String, name: String?, sourceType: String, sourceId: String? = null) = FavoritePlace(
        uuid = uuid, creationTime = Date(), version = null, lastChange = null,
        coordinates = GeoCoordinates(47.0716, 15.4392), latVersion = null, lonVersion = null, name = name,
        nameVersion = null, summary = "Annengasse 1", summaryVersion = null, sourceId = sourceId, sourceIdVersion = null,
        detailUrl = null, sourceType = sourceType, syncProperties = SyncProperties.getEmpty(), distanceInMeters = null,
        durationInSeconds = null,
    )

    private fun openFavorites(page: Int): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        activity.goToFavorites(page)
        waitFor { letTimePass(); shown(activity) is FavoritesFragment && shown(activity)!!.view != null }
        return activity to shown(activity)!!.requireView()
    }

    private fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    private fun names(): List<String?> {
        var list: List<FavoritePlace>? = null
        val live = favorites.getFavorites()
        val observer = Observer<List<FavoritePlace>> { list = it }
        live.observeForever(observer)
        waitFor { letTimePass(); list != null }
        live.removeObserver(observer)
        return list!!.map { it.name }
    }

    /** The list row that shows [text]. */
    private fun rowOf(screen: View, text: String): View {
        var v: View = screen.findText(text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Opens the row's action menu and picks [item] from it. */
    private fun pickAction(row: View, item: Int) {
        val before = ShadowPopupMenu.getLatestPopupMenu()
        // the menu opens for premium users only, once the list knows the user is one
        waitFor { letTimePass(); row.findViewById<View>(R.id.ivActions).performClick(); ShadowPopupMenu.getLatestPopupMenu() !== before }
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
    }

    @Test
    fun theHubOpensOnTheRequestedTab() {
        val (_, view) = openFavorites(FavoritesFragment.PAGE_TRACKS)
        val pager = view.findViewById<ViewPager2>(R.id.pager)

        waitFor { letTimePass(); pager.currentItem == 2 }
        assertEquals(3, pager.adapter!!.itemCount)
        waitFor { letTimePass(); view.findText(view.context.getString(R.string.favorite_layer_no_tracks_yet)) != null }
    }

    @Test
    fun aFavouritePlaceIsRenamedUnfavouredAndOpenedOnTheMap() {
        runBlocking {
            favorites.saveAsFavorite(favorite("fav-1", "Hauptplatz", "address"))
            favorites.saveAsFavorite(favorite("fav-2", "Bahnhof", "address"))
        }
        val (activity, view) = openFavorites(FavoritesFragment.PAGE_PLACES)
        waitFor { letTimePass(); view.findText("Hauptplatz") != null && view.findText("Bahnhof") != null }
        fun row(name: String) = rowOf(view, name)

        pickAction(row("Hauptplatz"), R.id.rename)
        waitFor { letTimePass(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.textInput)!!.setText("Home")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { letTimePass(); names().contains("Home") && view.findText("Home") != null }

        pickAction(row("Bahnhof"), R.id.unlike)
        waitFor { letTimePass(); names() == listOf("Home") && view.findText("Bahnhof")?.isShown != true }

        row("Home").performClick()
        waitFor { letTimePass(); activity.currentNavController.currentDestination?.id == R.id.navigationMapFragment }
    }

    @Test
    fun aFavouriteTourShowsTheServersTourData() {
        runBlocking { favorites.saveAsFavorite(favorite("fav-tour", null, "tour", "tour-karn")) }
        val (_, view) = openFavorites(FavoritesFragment.PAGE_TOURS)

        waitFor { letTimePass(); view.findText("Karn-Runde") != null }
    }

    @Test
    fun aFavouriteRideOpensItsDetailsAndIsUnfavoured() {
        val start = Date(1_700_000_000_000)
        val track = Track(
            id = "ride-3", version = "1", startTimeTimeZoneOffset = 0, startTime = start, endTimeTimeZoneOffset = 0,
            endTime = Date(start.time + 600_000), pauseDuration = 0, totalDuration = 600_000, ridingDuration = 600_000,
            distance = 2_000, startMode = "tracking", isNotABikeTrack = false, elevationGain = null, elevationLoss = null,
            humanReadableLocation = null, name = "Sunday ride", nameVersion = null, isFavourite = true,
            isFavouriteVersion = null, tagsVersion = null, lastChangedLocallyOn = null, syncedOn = start,
            lastSyncFailure = null,
        )
        val tracks = get<TrackRepository>()
        tracks.setFullTrack(TrackWithFullDetails(track, emptyList(), emptyList(), emptyList()))
        val (activity, view) = openFavorites(FavoritesFragment.PAGE_TRACKS)
        waitFor { letTimePass(); view.findText("Sunday ride") != null }
        val list = rowOf(view, "Sunday ride")

        list.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TrackActivity::class.java.name, opened.component?.className)
        assertEquals("ride-3", opened.getStringExtra(TrackActivity.TRACK_ID))

        pickAction(list, R.id.unlike)
        waitFor { letTimePass(); view.findText("Sunday ride")?.isShown != true }
    }
}
