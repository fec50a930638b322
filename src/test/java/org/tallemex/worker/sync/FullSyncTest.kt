package org.tallemex.worker.sync

import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.ServerAccount
import org.tallemex.components.auth.BcxAuth
import org.tallemex.model.ApiResult
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.tracks.TagRepository
import org.tallemex.repository.user.UserRepository
import org.tallemex.worker.sync.areas.AreaSyncWorker
import org.tallemex.worker.sync.favorites.FavoritesSyncWorker
import org.tallemex.worker.sync.heatmap.HeatmapSyncUtil
import org.tallemex.worker.sync.heatmap.HeatmapSyncWorker
import org.tallemex.worker.sync.layers.LayersSyncWorker
import org.tallemex.worker.sync.map.MapStyleSyncWorker
import org.tallemex.worker.sync.offer.OfferSyncWorker
import org.tallemex.worker.sync.ping.PingCategoriesSyncWorker
import org.tallemex.worker.sync.products.PartnerProductsSyncWorker
import org.tallemex.worker.sync.settings.SettingsSyncWorker
import java.time.Duration

/** B3: after sign-in the full sync brings the server's data for that user into the app's database. */
class FullSyncTest : AppTest() {

    private fun waitForWorker(worker: Class<out ListenableWorker>) {
        val infos = { WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get() }
        try {
            // time passes as on a phone: the track sync (which starts the heatmap sync) waits 1.5 s on the main looper
            waitFor(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); infos().let { it.isNotEmpty() && it.all { i -> i.state.isFinished } && it.any { i -> i.state == WorkInfo.State.SUCCEEDED } } }
        } catch (e: IllegalStateException) {
            throw AssertionError("${worker.simpleName}: ${infos().map { it.state }}", e)
        }
    }

    private fun signIn() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        var result: ApiResult<Boolean>? = null
        get<BcxAuth>().signIn("rider", "secret1") { result = it }
        waitFor { result != null }
        assertTrue(result!!.errors.joinToString { "${it.errorCode} ${it.errorText} ${it.throwable}" }, result!!.isSucceeded)
    }

    @Test
    fun signInBringsTheUsersDataIntoTheDatabase() {
        val token = ServerAccount.register("rider")
        ServerAccount.call("POST", "favorites", token, """{"uuid":"fav-home","lat":47.07,"lon":15.44,"name":"Home"}""")

        signIn()

        waitForWorker(FullSyncWorker::class.java)
        listOf(
            FavoritesSyncWorker::class.java, LayersSyncWorker::class.java, AreaSyncWorker::class.java,
            MapStyleSyncWorker::class.java, PartnerProductsSyncWorker::class.java, PingCategoriesSyncWorker::class.java,
            OfferSyncWorker::class.java, SettingsSyncWorker::class.java, HeatmapSyncWorker::class.java
        ).forEach { waitForWorker(it) }

        val db = get<AppDatabase>()
        val internal = get<InternalSettingsRepository>()
        runBlocking(Dispatchers.IO) {
            assertEquals("rider", get<UserRepository>().getUserSuspending()?.userName)
            assertEquals("Home", db.favoritesDao().getByUuid("fav-home")?.name)
            assertTrue(db.layersDao().getLayerSummariesSync().isNotEmpty())
            assertTrue(db.freeAreasDao().areaDetailsList.isNotEmpty())
            assertTrue(db.pingDao().getAllPingCategories().isNotEmpty())
            assertTrue(db.offerDao().getAll().isNotEmpty())
        }
        listOf(internal.mapStylesVersion, internal.partnerProductsVersion, internal.settingsVersion).forEach { assertNotNull(it) }
        val heatmapVersion = get<SettingsRepository>().heatmapVersion
        assertNotNull(heatmapVersion)
        assertEquals(heatmapVersion, get<HeatmapSyncUtil>().getCurrentHeatmapVersionFromFileSystem())
    }

    /** B3 on a new phone: the settings the account got on another phone come to this one, and the server keeps them. */
    @Test
    fun aNewPhoneGetsTheAccountsSettingsAndTheServerKeepsThem() {
        val token = ServerAccount.register("rider")
        ServerAccount.call("POST", "sessions/settings", token, """{"hidden_tags":["commute"],"statistics_order":["climb","distance"],"community_radius":10}""")

        signIn()
        waitForWorker(SettingsSyncWorker::class.java)

        waitFor { runBlocking(Dispatchers.IO) { get<StatisticsOrderRepository>().statisticsOrder } == listOf("climb", "distance") }
        assertEquals(listOf("commute"), runBlocking(Dispatchers.IO) { get<TagRepository>().getHiddenTags().map { it.name } })
        assertEquals(10, get<InternalSettingsRepository>().communityRadius)
        val kept = ServerAccount.call("POST", "sessions/settings", token, "{}").getJSONObject("data")
        assertEquals("[\"commute\"] [\"climb\",\"distance\"] 10",
            "${kept.getJSONArray("hidden_tags")} ${kept.getJSONArray("statistics_order")} ${kept.getInt("community_radius")}")
        assertEquals(kept.getString("hidden_tags_version"), get<InternalSettingsRepository>().hiddenTagsVersion)
    }
}
