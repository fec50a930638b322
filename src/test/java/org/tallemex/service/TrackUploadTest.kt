package org.tallemex.service

import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.tallemex.ServerAccount
import org.tallemex.api.WebService
import org.tallemex.components.auth.BcxAuth
import org.tallemex.model.ApiResult
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.worker.sync.FullSyncWorker
import org.tallemex.worker.sync.track.TrackSyncWorker

/** B4/J61: a ride recorded and stopped is uploaded by the track sync (TrackSyncWorker), and fetched back. */
class TrackUploadTest : RideTestBase() {

    private fun latestRide() = runBlocking(Dispatchers.IO) { get<TrackRepository>().findLatestTrack() }?.track

    @Test
    fun rideRecordedAndStoppedIsUploaded() {
        recordAndStopRide()

        val webService = get<WebService>()
        waitAdvancing { webService.getTracks().execute().body()?.data?.isNotEmpty() == true }

        val uploaded = webService.getTracks().execute().body()!!.data!!.single()
        assertEquals(latestRide()!!.id, uploaded.uuid)
        waitAdvancing { latestRide()?.syncedOn != null }
        assertNotNull(uploaded.distance_meters)
    }

    /** The syncs started by the sign-in and the upload have finished (none writes the signed-out user's rides). */
    private fun syncsFinished() = listOf(FullSyncWorker::class.java, TrackSyncWorker::class.java).all { worker ->
        WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get().all { it.state.isFinished }
    }

    @Test
    fun theRidesOfAnAccountComeBackAtTheNextSignIn() {
        ServerAccount.register("rider")
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val signIn = {
            var result: ApiResult<Boolean>? = null
            get<BcxAuth>().signIn("rider", "secret1") { result = it }
            waitFor { result != null }
            assertTrue(result!!.errors.joinToString { it.errorText }, result!!.isSucceeded)
        }
        signIn()
        recordAndStopRide()
        waitAdvancing { latestRide()?.syncedOn != null && syncsFinished() }
        val ride = latestRide()!!

        runBlocking { get<BcxAuth>().signOut() }
        assertNull(latestRide())
        signIn()
        waitAdvancing { latestRide()?.id == ride.id }
        assertEquals(ride.distance, latestRide()!!.distance)
    }
}
