package org.tallemex.adapter.profile

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.tallemex.AppTest
import org.tallemex.ui.letTimePass
import org.tallemex.R
import org.tallemex.model.Track
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.ui.findText
import org.tallemex.ui.main.MainActivity

/**
 * The profile tab (J67, J68, J70): its cards show the statistics, the recent rides with their tags and the custom routes;
 * the statistics tiles unfold and are reordered by dragging, and the new order is kept.
 */
class ProfileTest : AppTest() {

    private fun openProfile(): View {
        val start = Date(System.currentTimeMillis() - 86_400_000)
        val track = Track(
            id = "ride-4", version = "1", startTimeTimeZoneOffset = 0, startTime = start, endTimeTimeZoneOffset = 0,
            endTime = Date(start.time + 600_000), pauseDuration = 0, totalDuration = 600_000, ridingDuration = 600_000,
            distance = 2_000, startMode = "tracking", isNotABikeTrack = false, elevationGain = 12, elevationLoss = 8,
            humanReadableLocation = null, name = "Morning commute", nameVersion = null, isFavourite = false,
            isFavouriteVersion = null, tagsVersion = null, lastChangedLocallyOn = null, syncedOn = start,
            lastSyncFailure = null,
        )
        get<TrackRepository>().setFullTrack(
            TrackWithFullDetails(track, emptyList(), emptyList(), listOf(TrackTag("ride-4", "Commute", true, true, "client")))
        )
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        activity.binding.bottomNav.selectedItemId = R.id.bottom_bar_item_profile
        fun shown(): Fragment? =
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        waitFor { letTimePass(); activity.currentNavController.currentDestination?.id == R.id.profileFragment && shown()?.view != null }
        return shown()!!.requireView()
    }

    /** Scrolls the profile list until a card shows [text]. */
    private fun RecyclerView.scrollTo(text: String): View {
        var position = 0
        waitFor {
            letTimePass()
            if (findText(text) == null && adapter!!.itemCount > 0) scrollToPosition(position++ % adapter!!.itemCount)
            findText(text) != null
        }
        return findText(text)!!
    }

    @Test
    fun theProfileShowsStatisticsRidesWithTagsRoutesAndFavourites() {
        val profile = openProfile().findViewById<RecyclerView>(R.id.rv_profile)

        profile.scrollTo(app.getString(R.string.profile_statistics_distance))
        profile.scrollTo("Morning commute")
        profile.scrollTo("Commute")
        profile.scrollTo(app.getString(R.string.profile_no_routes))
    }

    @Test
    fun statisticsTilesUnfoldAndAreReorderedByDragging() {
        val profile = openProfile().findViewById<RecyclerView>(R.id.rv_profile)
        profile.scrollTo(app.getString(R.string.profile_statistics_tracks))
        val tiles = profile.findViewById<RecyclerView>(R.id.rvStatistics)
        waitFor { letTimePass(); tiles.adapter?.itemCount == 3 }

        profile.findViewById<View>(R.id.arrowStatistics).performClick()
        waitFor { letTimePass(); tiles.adapter?.itemCount == 6 && tiles.childCount >= 2 }

        // drag the first tile onto the second, as ItemTouchHelper sees a long press and a move
        val first = tiles.getChildAt(0)
        val second = tiles.getChildAt(1)
        val helper = (0 until tiles.itemDecorationCount).map { tiles.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        val now = SystemClock.uptimeMillis()
        fun event(action: Int, v: View) = MotionEvent.obtain(now, now, action, v.left + v.width / 2f, v.top + v.height / 2f, 0)
        tiles.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, first))
        helper.startDrag(tiles.getChildViewHolder(first))
        // the first move only makes the helper intercept, the second drags
        repeat(2) { tiles.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, second)); letTimePass() }
        tiles.dispatchTouchEvent(event(MotionEvent.ACTION_UP, second))

        val order = get<StatisticsOrderRepository>()
        fun saved() = runBlocking(Dispatchers.IO) { order.statisticsOrder }
        waitFor { letTimePass(); saved().take(2) == listOf("time", "tracks") }
        assertEquals(6, saved().size)
    }
}
