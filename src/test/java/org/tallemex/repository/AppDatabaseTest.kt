package org.tallemex.repository

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.tallemex.AppTest
import org.tallemex.model.FavoritePlace
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SyncProperties

/**
 * The app's Room database, built by the repository module ("b10sx", with its migrations), opens and keeps what a DAO
 * writes.
 */
class AppDatabaseTest : AppTest() {

    private val database: AppDatabase get() = get()

    // Room refuses queries on the main thread, which is the test's thread under Robolectric
    private fun <T> inBackground(block: () -> T): T =
        Executors.newSingleThreadExecutor().run { submit(Callable { block() }).get().also { shutdown() } }

    private val place = FavoritePlace(
        uuid = "place-1",
        creationTime = Date(1_700_000_000_000),
        version = "1",
        lastChange = null,
        coordinates = GeoCoordinates(47.07, 15.44),
        latVersion = null,
        lonVersion = null,
        name = "Home",
        nameVersion = null,
        summary = "Graz",
        summaryVersion = null,
        sourceId = null,
        sourceIdVersion = null,
        detailUrl = null,
        sourceType = "address",
        syncProperties = SyncProperties.getEmpty(),
        distanceInMeters = 1200,
        durationInSeconds = null
    )

    @Test
    fun databaseOpensAndFavoritesDaoReadsBackWhatItWrote() {
        val stored = inBackground {
            assertEquals(67, database.openHelper.writableDatabase.version)
            database.favoritesDao().insert(place)
            database.favoritesDao().getByUuid("place-1")
        }

        assertEquals(place, stored)
        assertEquals("b10sx", database.openHelper.databaseName)
    }

    /** A place whose uploads failed more often than the sync allows is no longer among those to upload. */
    @Test
    fun aPlaceBeyondTheSyncAttemptsIsNotOutdated() {
        val failed = place.copy(syncProperties = SyncProperties.getEmpty().copy(syncAttempts = 5))

        val outdated = inBackground {
            database.favoritesDao().insert(failed)
            database.favoritesDao().getAllOutdated(3)
        }

        assertEquals(emptyList<FavoritePlace>(), outdated)
    }
}
