package org.tallemex.ui.main.tracking

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.TrackingStatus
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.service.RideTestBase
import org.tallemex.service.TrackingService
import org.tallemex.ui.main.MainActivity

/** J60-J62, J64: a ride on the map screen: started, its metrics shown live, paused, resumed and stopped. */
class RideScreenTest : RideTestBase() {

    private val tracking get() = get<TrackingComponent>()

    /** The map tab of the main screen, with the terms accepted, the location allowed and GPS on. */
    private fun mapScreen(intent: Intent = Intent(app, MainActivity::class.java)): NavigationMapFragment {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        grantLocation()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.putExtra("skipOnboarding", true)).setup().get()
        val map = {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? NavigationMapFragment }
        }
        waitFor { map() != null }
        return map()!!
    }

    @Test
    fun aRideIsStartedWatchedPausedResumedAndStopped() {
        val map = mapScreen()
        map.binding.startTrackingBtn.performClick()
        val service = runStartedService()
        waitFor { trackingState() == TrackingStatus.TRACKING }

        ride(0 until 30)
        val format = get<FormattingComponent>()
        waitFor {
            val meters = tracking.distance.value ?: 0
            meters >= 400 && map.binding.metrics.topBarDistance.text.toString() == format.formatAsDistanceString(meters)
        }

        map.binding.pauseFab.performClick()
        runStartedService(service)
        waitFor {
            trackingState() == TrackingStatus.PAUSED &&
                map.binding.pauseFab.contentDescription == map.getString(R.string.tracking_action_resume)
        }
        map.binding.pauseFab.performClick()
        runStartedService(service)
        waitFor { trackingState() == TrackingStatus.TRACKING }

        map.binding.trackingSheet.stopChip.performClick()
        runStartedService(service)
        waitFor { trackingState() == TrackingStatus.STOPPED }
        waitFor { (runBlocking(Dispatchers.IO) { get<TrackRepository>().findLatestTrack() }?.track?.distance ?: 0) >= 400 }
    }

    /** As the tracking notification's or a community card's action does, with the app not running (cold start). */
    @Test
    fun theStartTrackingExtraStartsARideOnAColdStart() {
        mapScreen(Intent(app, MainActivity::class.java).putExtra("startTracking", true))
        waitFor { shadowOf(app).peekNextStartedService()?.component?.className == TrackingService::class.java.name }
        runStartedService()
        waitFor { trackingState() == TrackingStatus.TRACKING }
    }
}
