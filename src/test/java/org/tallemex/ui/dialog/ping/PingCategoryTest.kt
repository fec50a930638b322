package org.tallemex.ui.dialog.ping

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.api.WebService
import org.tallemex.model.PingPoint
import org.tallemex.model.Track
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.track.TrackActivity
import java.util.Date

/** J82: after the ride, a ping is given a category, then deleted; both reach the server. */
class PingCategoryTest : AppTest() {

    @Test
    fun categorisingAndDeletingAPing() {
        // a ride with one ping, and the ping categories from the server (terms accepted)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val start = Date(System.currentTimeMillis() - 3_600_000)
        val db = get<AppDatabase>()
        runBlocking(Dispatchers.IO) { db.trackDao().insert(Track("ride-1", null, 0, start, 0, Date(start.time + 1_800_000), 0,
            1_800_000, 1_800_000, 6_000, "manual", null, null, null, null, null, null, false, null, null, null, null, null)) }
        val ping = PingPoint("ping-1", 47.0707f, 15.4395f, "ride-1", Date(start.time + 600_000), 90, null, null, null)
        val pings = get<PingRepository>()
        runBlocking { pings.insertPingPoint(ping) }
        pings.startCategoriesSync()
        waitFor { runBlocking { pings.getAllPingCategories() }.isNotEmpty() }

        val controller = Robolectric.buildActivity(TrackActivity::class.java, TrackActivity.getIntent(app, "ride-1")).setup()
        val activity = controller.get()
        var map: MapboxMap? = null
        activity.binding.mapView.getMapAsync { map = it }
        waitFor { map?.style != null && activity.model.pingLayerWrapper.value.orEmpty().isNotEmpty() }

        // tapping the ping on the map opens the category dialog
        fun tapPing(): PingChooseCategoryDialogFragment {
            map!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(47.0707, 15.4395), 16.0, 0.0, 0.0)))
            activity.binding.mapView.performClick()
            waitFor { activity.supportFragmentManager.fragments.any { it is PingChooseCategoryDialogFragment } }
            return activity.supportFragmentManager.fragments.filterIsInstance<PingChooseCategoryDialogFragment>().single()
        }

        // choose "Gefahrenstelle" (danger) and save
        val dialog = tapPing().requireDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvLayouts)
        waitFor { list.children.any { it.findViewById<TextView>(R.id.tvTitle)?.text == "Gefahrenstelle" } }
        list.children.first { it.findViewById<TextView>(R.id.tvTitle)?.text == "Gefahrenstelle" }.performClick()
        val save = dialog.findViewById<View>(R.id.btnAction)
        waitFor { save.isEnabled }
        save.performClick()
        waitFor { runBlocking { pings.getPingPointNotDeletedLocally("ping-1") }?.categoryId == "danger" }

        // leaving the ride's screen syncs the ping
        controller.pause()
        val server = get<WebService>()
        waitFor { runBlocking { runCatching { server.getPingPoint("ping-1").data?.categoryId }.getOrNull() } == "danger" }

        // delete it: gone locally and on the server
        controller.resume()
        waitFor { true } // the map takes its click listener back
        tapPing().requireDialog().findViewById<View>(R.id.btnDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { runBlocking { pings.getAllPingPointsForTrackNotDeletedLocally("ride-1") }.isEmpty() }
        controller.pause()
        waitFor { runBlocking { runCatching { server.getPingPoint("ping-1").data }.getOrNull() } == null }
        assertEquals(emptyList<PingPoint>(), runBlocking { pings.getAllPingPointsForTrackNotDeletedLocally("ride-1") })
    }
}
