package org.tallemex.ui.track

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.Track
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackTagWithVisibility
import org.tallemex.model.TrackPoint
import org.tallemex.model.TrackSegment
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TagRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.worker.sync.track.TrackSyncWorker
import org.tallemex.ui.childWithText
import org.tallemex.ui.findText
import org.tallemex.ui.goOnline

/**
 * Ride details (J71-J77): TrackActivity, opened as the app opens it (TrackActivity.getIntent), on a ride in the
 * database; a premium user sees it, renames, favours, tags, exports and deletes it, manages the tags, disputes the
 * "not a bike ride" finding and agrees to its upload.
 */
class TrackActivityTest : AppTest() {

    private val trackId = "ride-1"
    private lateinit var tracks: TrackRepository

    @Before
    fun seedRide() {
        tracks = get()
        get<PremiumComponent>().setExpirationDate(Date(System.currentTimeMillis() + 3_600_000))
        seed(synced = true, notABike = false)
    }

    /** Stores the ride: 2 km in 10 minutes, [notABike] as the server classified it, uploaded or not ([synced]). */
    private fun seed(synced: Boolean, notABike: Boolean, tags: List<TrackTag> = emptyList()) {
        val start = Date(1_700_000_000_000)
        val end = Date(start.time + 600_000)
        val track = Track(
            id = trackId, version = "1", startTimeTimeZoneOffset = 0, startTime = start, endTimeTimeZoneOffset = 0,
            endTime = end, pauseDuration = 0, totalDuration = 600_000, ridingDuration = 600_000, distance = 2_000,
            startMode = "tracking", isNotABikeTrack = notABike, elevationGain = 12, elevationLoss = 8,
            humanReadableLocation = "Karnau", name = null, nameVersion = null, isFavourite = false,
            isFavouriteVersion = null, tagsVersion = null, lastChangedLocallyOn = null, syncedOn = start.takeIf { synced },
            lastSyncFailure = null,
        )
        val segment = TrackSegment("seg-1", trackId, 0, start, end, 100, "tracking", 600_000, 2_000)
        val points = (0 until 10).map { i ->
            TrackPoint(trackId, "seg-1", 47.07 + i * 0.001, 15.44, 1_000, 350 + i, 5, 5f, 0, TrackPoint.SOURCE_GPS)
        }
        tracks.setFullTrack(TrackWithFullDetails(track, listOf(segment), points, tags))
        waitFor { ride()?.track?.let { it.isNotABikeTrack == notABike && (it.syncedOn != null) == synced } == true }
    }

    /** The ride as the database holds it now (null once deleted). */
    private fun ride(): TrackWithFullDetails? {
        var loaded = false
        var ride: TrackWithFullDetails? = null
        val live = tracks.getTrack(trackId)
        val observer = Observer<TrackWithFullDetails?> { ride = it; loaded = true }
        live.observeForever(observer)
        waitFor { loaded }
        live.removeObserver(observer)
        return ride
    }

    private fun open(): TrackActivity {
        val activity = Robolectric.buildActivity(TrackActivity::class.java, TrackActivity.getIntent(app, trackId)).setup().get()
        waitFor { activity.model.isPremium.value == true && activity.model.track.value != null }
        return activity
    }

    /** Like [waitFor], advancing the clock so that delayed work (the track upload waits 1.5 s) comes due. */
    private fun waitAdvancing(done: () -> Boolean) = waitFor(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    private fun online() = goOnline(app)

    private fun showingDialog(): Dialog {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun confirm(dialog: Dialog, inputId: Int? = null, text: String? = null) {
        if (inputId != null) dialog.findViewById<EditText>(inputId).setText(text)
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun renameFavourAndDeleteARide() {
        online()
        val activity = open()

        activity.binding.renameChip.performClick()
        confirm(showingDialog(), R.id.textInput, "Evening loop")
        waitFor { ride()?.track?.name == "Evening loop" }

        activity.binding.favourChip.performClick()
        waitFor { ride()?.track?.isFavourite == true }

        activity.binding.removeChip.performClick()
        confirm(showingDialog())
        waitAdvancing { activity.isFinishing }
        assertNull(ride())
    }

    @Test
    fun tagARideWithANewTag() {
        val activity = open()
        val chips = activity.binding.tagsChipGroup
        val newTag = activity.getString(R.string.tags_add_new)
        waitFor { chips.childWithText(newTag) != null }

        chips.childWithText(newTag)!!.performClick()
        confirm(showingDialog(), R.id.newTagName, "Commute")

        waitFor { chips.childWithText("Commute") != null }
        assertTrue(ride()!!.tags.any { it.name == "Commute" && it.isSet })
    }

    @Test
    fun exportARideAsGpx() {
        val activity = open()
        waitFor { activity.binding.gpxExport.isShown }

        activity.binding.gpxExport.performClick()
        var chooser: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val gpx = activity.contentResolver.openInputStream(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!
            .bufferedReader().readText()
        assertTrue(gpx.contains("<gpx") && gpx.contains("47.07"))
    }

    @Test
    fun showsTheRidesStatistics() {
        val activity = open()
        val format = get<FormattingComponent>()
        waitFor { activity.binding.statistics.summaryDistance.text == format.formatAsDistanceString(2_000) }

        assertTrue(activity.binding.trackTitle.text.startsWith("Karnau, "))
        assertEquals(format.formatAsDurationString(600_000), activity.binding.statistics.summaryTime.text)
        assertEquals("0", activity.binding.statistics.summaryStops.text)
        assertEquals(format.formatAsDistanceString(12), activity.binding.heightProfile.tvElevationGain.text)
        waitFor { activity.model.points.value?.flatten()?.size == 10 }
        assertEquals(View.VISIBLE, activity.binding.mapView.visibility)
    }

    @Test
    fun manageTagsRenamesAndHidesAUserTag() {
        seed(synced = true, notABike = false, tags = listOf(TrackTag(trackId, "Commute", true, true, "client")))
        val activity = open()
        val chips = activity.binding.tagsChipGroup
        waitFor { chips.childWithText(activity.getString(R.string.tags_edit)) != null }
        chips.childWithText(activity.getString(R.string.tags_edit))!!.performClick()

        val editTags = Robolectric.buildActivity(EditTagsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = editTags.findViewById<RecyclerView>(R.id.tagsRecyclerView)
        waitFor { list.findText("Commute") != null }
        val row = list.childWithText("Commute")!!
        row.findViewById<EditText>(R.id.tagName).setText("Work")
        var relisted = false
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { relisted = true }
        })
        row.findViewById<View>(R.id.tagSave).performClick()
        val allTags = get<TagRepository>().getAllTags()
        var tags: List<TrackTagWithVisibility>? = null
        allTags.observeForever { tags = it }
        waitFor { tags?.any { it.tag.name == "Work" && it.visible } == true }

        // the row shows the typed name at once: wait until the list has laid out the renamed tag it was given
        waitFor { relisted && !list.hasPendingAdapterUpdates() && list.findText("Work") != null }
        list.childWithText("Work")!!.findViewById<View>(R.id.tagDelete).performClick()
        waitFor { tags?.any { it.tag.name == "Work" && !it.visible } == true }
        waitFor { list.findText("Work") == null }
    }

    @Test
    fun agreeingToTheUploadUploadsTheRide() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        online()
        seed(synced = false, notABike = false)
        val activity = open()
        waitFor { activity.binding.root.rootView.findText(activity.getString(R.string.track_enableupload_snackbar_title)) != null }

        activity.binding.root.rootView.findText(activity.getString(R.string.all_activate))!!.performClick()

        assertTrue(get<SettingsRepository>().hasAgreedToTrackUpload())
        waitAdvancing { activity.binding.root.rootView.findText(activity.getString(R.string.track_uploaded_snackbar_title)) != null }
        assertTrue(ride()!!.track.syncedOn != null)
    }

    @Test
    fun disputingNotABikeRideHasTheServerCheckItAgain() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        get<SettingsRepository>().setAgreedToTrackUpload(true)
        online()
        seed(synced = false, notABike = true, tags = listOf(TrackTag(trackId, "Car", true, false, "server")))
        TrackSyncWorker.startWork(app, trackId)
        waitAdvancing { ride()?.track?.syncedOn != null }
        val activity = open()
        waitFor { activity.binding.isNotABikeTrack.visibility == View.VISIBLE }

        activity.binding.isNotABikeTrack.performClick()
        confirm(showingDialog())

        waitAdvancing { ride()?.track?.isNotABikeTrack == false }
        waitFor { activity.binding.isNotABikeTrack.visibility == View.GONE }
    }
}
