package org.tallemex.ui.main

import android.content.Intent
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.util.Date
import android.os.Looper
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.components.auth.BcxAuth
import org.tallemex.mapbox.layer.FavoritesLayer
import org.tallemex.model.ApiResult
import org.tallemex.model.FavoritePlace
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SyncProperties
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.goOnline

/**
 * J22: the shared map of the main screen shows the favourite places of a signed-in user (the sign-in syncs the
 * server's layers, the favourites layer among them), and a place saved later appears too.
 */
class MapLayersTest : AppTest() {

    private fun place(uuid: String, name: String, lat: Double, lon: Double) = FavoritePlace(
        uuid = uuid, creationTime = Date(), version = null, lastChange = null, coordinates = GeoCoordinates(lat, lon),
        latVersion = null, lonVersion = null, name = name, nameVersion = null, summary = null, summaryVersion = null,
        sourceId = null, sourceIdVersion = null, detailUrl = null, sourceType = "address",
        syncProperties = SyncProperties.getEmpty(), distanceInMeters = null, durationInSeconds = null,
    )

    /** The names of the favourites the map's favourites layer draws. */
    private fun MainActivity.favouritesOnMap(): List<String> {
        var style: Style? = null
        mapOwner.getMapAsync { style = it.style }
        shadowOf(Looper.getMainLooper()).idle()
        val layer = style?.layers?.firstOrNull { it.id.startsWith(FavoritesLayer.LAYER_ID_PREFIX) } as SymbolLayer?
            ?: return emptyList()
        val source = style!!.getSourceAs<GeoJsonSource>(layer.sourceId) ?: return emptyList()
        return source.querySourceFeatures(null).map { it.getStringProperty("name") }
    }

    /** Registers an account on the server stand-in (as another device would) and signs in with it. */
    private fun signIn() {
        fun post(path: String, body: JSONObject, token: String?): JSONObject {
            val connection = URL("http://127.0.0.1:8765/api/v2/$path").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            return JSONObject(connection.inputStream.bufferedReader().readText())
        }
        val token = post("sessions", JSONObject().put("device_id", "other-device"), null)
            .getJSONObject("data").getString("token")
        post("user/register", JSONObject().put("username", "rita").put("email", "rita@example.org")
            .put("password", "secret123").put("tos_confirmed", true), token)
        var result: ApiResult<Boolean>? = null
        get<BcxAuth>().signIn("rita", "secret123") { result = it }
        waitFor { result != null }
        check(result!!.isSucceeded)
    }

    @Test
    fun favouritesAreDrawnOnTheMap() {
        get<SettingsRepository>().setSeenOnboarding(true)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        goOnline(app)
        signIn()
        waitFor(30_000) { runBlocking(Dispatchers.IO) { get<AppDatabase>().layersDao().getLayerSummariesSync() }.isNotEmpty() }
        val favorites = get<FavoritesRepository>()
        runBlocking { favorites.saveAsFavorite(place("fav-1", "Hauptplatz", 47.0716, 15.4392)) }

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true))
            .setup().get()
        // the user looks at Graz
        main.mapOwner.getMapAsync {
            it.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(LatLng(47.0716, 15.4392)).zoom(14.0).build()))
        }
        // (the map passes its bounds on at most twice a second: the clock runs on while waiting)
        waitFor(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            main.favouritesOnMap() == listOf("Hauptplatz")
        }

        runBlocking { favorites.saveAsFavorite(place("fav-2", "Schlossberg", 47.0763, 15.4375)) }
        waitFor(30_000) { main.favouritesOnMap().sorted() == listOf("Hauptplatz", "Schlossberg") }
    }
}
