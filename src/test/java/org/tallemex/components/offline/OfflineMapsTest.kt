package org.tallemex.components.offline

import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.io.File
import java.time.Duration
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.FetchRouteComponent
import org.tallemex.components.search.SearchComponent
import org.tallemex.components.search.SearchResultSet
import org.tallemex.components.search.SearchResultSetSource
import org.tallemex.model.DownloadedArea
import org.tallemex.model.MapStyle
import org.tallemex.model.RoutingStop
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.fragments.DownloadPolicyOption
import org.tallemex.ui.main.tracking.NavigationMapFragment
import org.tallemex.ui.offline_maps.activity.AreaSelectorActivity
import org.tallemex.ui.offline_maps.activity.OfflineMapsActivity
import org.tallemex.ui.offline_maps.fragment.MapStylesAdapter
import org.tallemex.ui.offline_maps.fragment.MapStylesFragment
import org.tallemex.ui.offline_maps.fragment.MapStylesSectionTitle
import org.tallemex.ui.offline_maps.fragment.MapStylesStyleItem
import org.tallemex.ui.offline_maps.fragment.MapsFreeAndSponsoredFragment
import org.tallemex.ui.shop.ShopActivity
import org.tallemex.worker.sync.areas.AreaSyncUtil
import org.tallemex.worker.sync.map.MapStyleSync
import stubserver.StubServer

/**
 * Offline maps from the offline maps screen: a free area downloads its tiles from the server stand-in and shows as
 * downloaded with its size (J86, J87); a download is cancelled (J89); a custom area is selected, renamed and deleted
 * (J88, J89); search and routing answer offline within a downloaded area; the free regions are shown on the main map
 * (J90); a map style is chosen (J91); invalidated maps are downloaded again (B11).
 */
class OfflineMapsTest : AppTest() {

    private val freeAreaName = "Karnau Zentrum"
    private val hauptbahnhof = Location("test").apply { latitude = 47.0712; longitude = 15.4212 }
    private val uhrturm = Location("test").apply { latitude = 47.0757; longitude = 15.4466 }

    private val areas: DownloadedAreaRepository get() = get()
    /** The app's database is not read on the main thread. */
    private fun area(id: String): DownloadedArea? = runBlocking(Dispatchers.IO) { areas.getById(id) }
    private fun allAreas(): List<DownloadedArea> = runBlocking(Dispatchers.IO) { areas.getAllAreas() }
    private val offlineDir: File get() = File(app.filesDir, "offline")
    private fun tileFiles() = offlineDir.listFiles().orEmpty().filter { it.name.endsWith(".sqlite") }

    @Before
    fun setUp() {
        // downloads on any connection, the terms accepted, and the free areas the server offers
        get<SettingsRepository>().downloadPolicy = DownloadPolicyOption.ALWAYS
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        assertTrue(runBlocking(Dispatchers.IO) { get<AreaSyncUtil>().syncAreas() })
    }

    private fun openOfflineMaps(): ActivityController<OfflineMapsActivity> =
        Robolectric.buildActivity(OfflineMapsActivity::class.java, OfflineMapsActivity.getMapsIntent(app)).setup()

    private fun ActivityController<OfflineMapsActivity>.list(): RecyclerView? =
        get().supportFragmentManager.fragments.filterIsInstance<MapsFreeAndSponsoredFragment>()
            .firstOrNull()?.view?.findViewById(R.id.rvLayouts)

    /**
     * The list row of the area shown as [name] (or with [name] as hint). The phone's screen shows a few rows only (how
     * many depends on the images loaded by then): when the row is not among them, the list scrolls on by a row, to be
     * looked at again once laid out (in waitFor).
     */
    private fun ActivityController<OfflineMapsActivity>.row(name: String): View? {
        val shows = { row: View ->
            val title = row.findViewById<TextView?>(R.id.nameTV)
            title != null && (title.text?.toString() == name || (title.text.isNullOrEmpty() && title.hint?.toString() == name))
        }
        val list = list() ?: return null
        return list.children.firstOrNull(shows) ?: null.also {
            val next = list.getChildAdapterPosition(list.children.lastOrNull() ?: return null) + 1
            list.scrollToPosition(if (next < (list.adapter?.itemCount ?: 0)) next else 0)
        }
    }

    /** The rows at the end of this list, scrolled to (the phone's screen shows only the first rows). */
    private fun RecyclerView.end(): Sequence<View> {
        scrollToPosition((adapter?.itemCount ?: 1) - 1)
        return children
    }

    private fun View.action(): ImageView = findViewById(R.id.actionIV)
    private fun View.description(): String = findViewById<TextView>(R.id.descriptionTV).text.toString()

    private fun downloaded(id: String): DownloadedArea? =
        area(id)?.takeIf { it.isFullyDownloaded && it.downloadedPercentage == 100 }

    /** Downloads the free area from the offline maps screen and waits until it is complete. */
    private fun downloadFreeArea(screen: ActivityController<OfflineMapsActivity>): DownloadedArea {
        waitFor { screen.row(freeAreaName) != null }
        screen.row(freeAreaName)!!.action().performClick()
        var area: DownloadedArea? = null
        waitFor(60_000) { downloaded("area-karnau-zentrum")?.also { area = it } != null }
        return area!!
    }

    private fun clickMenuItem(id: Int) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(popup.menu.findItem(id).isVisible)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    }

    @Test
    fun aFreeAreaDownloadsAndIsListedAsDownloadedWithItsSize() {
        val screen = openOfflineMaps()

        val area = downloadFreeArea(screen)

        // the tiles of the area are on the device, and the area's size is theirs
        val files = tileFiles()
        assertEquals(setOf("map.47.00_15.25.sqlite", "search.47.00_15.25.sqlite"), files.map { it.name }.toSet())
        assertEquals(files.sumOf { it.length() }, area.size)
        waitFor { screen.row(freeAreaName)?.action()?.contentDescription == app.getString(R.string.all_more) }
        assertEquals(Formatter.formatFileSize(app, area.size), screen.row(freeAreaName)!!.description())
    }

    @Test
    fun aDownloadIsCancelled() {
        val screen = openOfflineMaps()
        waitFor { screen.row(freeAreaName) != null }
        // without the data server the download cannot end
        StubServer.start().stop()
        screen.row(freeAreaName)!!.action().performClick()
        waitFor { screen.row(freeAreaName)?.action()?.contentDescription == app.getString(R.string.all_cancel) }
        waitFor { get<OfflineManager>().listBlocking().any { it.name == "area-karnau-zentrum" } }

        screen.row(freeAreaName)!!.action().performClick()

        waitFor { area("area-karnau-zentrum") == null && get<OfflineManager>().listBlocking().isEmpty() }
        waitFor { tileFiles().isEmpty() && offlineDir.listFiles().orEmpty().none { it.name.endsWith(".tmp") } }
        // the area is offered again
        waitFor { screen.row(freeAreaName)?.action()?.contentDescription == app.getString(R.string.freemium_new_offline_button) }
    }

    @Test
    fun aCustomAreaIsSelectedRenamedAndDeleted() {
        // choosing the area is for subscribers
        get<PremiumComponent>().setExpirationDate(Date(System.currentTimeMillis() + 3_600_000))
        val screen = openOfflineMaps()
        waitFor {
            screen.list()?.children?.any { it.findViewById<TextView?>(R.id.btnAction)?.text == app.getString(R.string.offline_maps_download_button) } == true
        }
        screen.list()!!.children.first {
            it.findViewById<TextView?>(R.id.btnAction)?.text == app.getString(R.string.offline_maps_download_button)
        }.findViewById<View>(R.id.btnAction).performClick()

        // the area selector: the area around the map's centre, its estimated size, the download
        val started = shadowOf(screen.get()).nextStartedActivity
        assertEquals(AreaSelectorActivity::class.java.name, started.component?.className)
        val selector = Robolectric.buildActivity(AreaSelectorActivity::class.java, started).setup()
        selector.get().viewModel.setCameraTargetLocation(Location("test").apply { latitude = 47.07; longitude = 15.44 })
        waitFor { selector.get().findViewById<TextView>(R.id.estimatedSizeTV).text.isNotEmpty() }
        selector.get().findViewById<View>(R.id.downloadBtn).performClick()
        waitFor { selector.get().isFinishing }

        var custom: DownloadedArea? = null
        waitFor(120_000) { allAreas().firstOrNull { it.id.startsWith("custom-") }?.let { downloaded(it.id) }?.also { custom = it } != null }
        val customName = app.getString(R.string.offline_maps_custom_single_title)
        waitFor { screen.row(customName)?.action()?.contentDescription == app.getString(R.string.all_more) }

        // rename
        screen.row(customName)!!.action().performClick()
        clickMenuItem(R.id.renameMap)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.et_new_name)!!.setText("Karnau und Umgebung")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { area(custom!!.id)?.name == "Karnau und Umgebung" && screen.row("Karnau und Umgebung") != null }

        // delete: the list forgets it at once, the clean-up removes its region and files
        screen.row("Karnau und Umgebung")!!.action().performClick()
        clickMenuItem(R.id.deleteMap)
        waitFor { area(custom!!.id) == null && screen.row("Karnau und Umgebung") == null }
        MapCleanupWorker.start(app)
        waitFor(30_000) { get<OfflineManager>().listBlocking().isEmpty() && tileFiles().isEmpty() }
    }

    @Test
    fun searchAndRoutingAnswerOfflineWithinADownloadedArea() {
        downloadFreeArea(openOfflineMaps())
        // from here on the server cannot be reached
        StubServer.start().stop()

        val search = get<SearchComponent>()
        var found: SearchResultSet? = null
        search.getSearchResults().observeForever { if (it.source != SearchResultSetSource.RESET) found = it }
        search.setSearchTerm("Hauptplatz", com.mapbox.mapboxsdk.geometry.LatLng(47.07, 15.44))
        waitFor(30_000) { found != null }
        assertEquals(SearchResultSetSource.OFFLINE, found!!.source)
        val hauptplatz = found!!.results.first { it.title == "Hauptplatz" }
        assertEquals("Annengasse 1, 8010 Karnau", hauptplatz.subtitle)

        // with a stop in the south of the town between them (J40 offline)
        val murgasse = Location("test").apply { latitude = 47.062; longitude = 15.437 }
        val stops = listOf(hauptbahnhof, murgasse, uhrturm).map { RoutingStop(it.latitude, it.longitude, null, null) }
        val routes = runBlocking { get<FetchRouteComponent>().getRoutes(stops, false, false, false, true, null) }
        val route = routes.single()
        // along the roads through the stop: longer than the straight lines, at a cycling speed
        val straight = hauptbahnhof.distanceTo(murgasse) + murgasse.distanceTo(uhrturm)
        assertTrue("${route.distance} m", route.distance > straight && route.distance < 2 * straight)
        assertTrue("${route.duration} s", route.duration in route.distance / 8..route.distance / 2)
        val binary = String(Base64.getDecoder().decode(route.binary))
        assertTrue(binary, binary.startsWith("{\"points\":[[47.071,15.42,") && binary.contains("[47.062,15.437,"))

        val rerouting = """{"from":[47.0712,15.4212],"bearing":90.0,"stops":[[47.0757,15.4466]]}"""
        val rerouted = runBlocking {
            get<FetchRouteComponent>().getReroutedRoute(Base64.getEncoder().encodeToString(rerouting.toByteArray()))
        }
        assertNotNull(rerouted)
        assertTrue(String(Base64.getDecoder().decode(rerouted)).contains("\"stops\":[[47.0712,15.4212],[47.0757,15.4466]]"))
    }

    @Test
    fun theFreeRegionsAreShownOnTheMainMap() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true))
            .setup().get()
        var map: MapboxMap? = null
        main.binding.mapView.getMapAsync { map = it }
        val mapScreen = { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment }
        waitFor { map?.style?.isFullyLoaded == true && mapScreen() is NavigationMapFragment && mapScreen()!!.view != null }
        /** The free areas drawn on the map: the features of the free areas layer's fill. */
        fun freeAreas() = map!!.style!!.layers.filterIsInstance<FillLayer>().filter { it.id.startsWith("layer:free_areas") }
            .flatMap { map!!.style!!.getSourceAs<GeoJsonSource>(it.sourceId)?.querySourceFeatures(null).orEmpty() }
        assertTrue(freeAreas().isEmpty())

        // the offline maps screen, "show free regions"
        mapScreen()!!.requireView().findViewById<View>(R.id.offline_maps_fab).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val offlineMaps = Robolectric.buildActivity(OfflineMapsActivity::class.java, request.intent).setup()
        val showFreeRegions = { offlineMaps.list()?.end()?.firstOrNull { it.findViewById<TextView?>(R.id.btnAction)?.text == app.getString(R.string.offline_maps_no_maps_button) } }
        waitFor { showFreeRegions() != null }
        showFreeRegions()!!.findViewById<View>(R.id.btnAction).performClick()
        assertTrue(offlineMaps.get().isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(offlineMaps.get()).resultCode, null)

        // the free area is drawn on the map, zoomed out to show the regions
        waitFor { freeAreas().size == 1 }
        assertEquals(4.0, map!!.cameraPosition.zoom, 0.01)
    }

    @Test
    fun aMapStyleIsChosen() {
        assertTrue(runBlocking(Dispatchers.IO) { get<MapStyleSync>().sync() })
        var active: MapStyle? = null
        get<MapStyleRepository>().getActiveMapStyle().observeForever { active = it }
        val screen = Robolectric.buildActivity(OfflineMapsActivity::class.java, Intent(app, OfflineMapsActivity::class.java)).setup()
        val rows = {
            screen.get().supportFragmentManager.fragments.filterIsInstance<MapStylesFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.rvLayouts)?.end().orEmpty()
        }
        val style = { name: String ->
            rows().firstOrNull { it.findViewById<TextView?>(R.id.tv_title)?.text == name }?.findViewById<View>(R.id.mcv_map_style_container)
        }
        waitFor { style("Karnau Nacht") != null && active != null }
        assertEquals("karnau-day", active!!.id)

        // the premium style is offered to subscribers only
        style("Karnau Nacht")!!.performClick()
        assertEquals(ShopActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity?.component?.className)
        get<PremiumComponent>().setExpirationDate(Date(System.currentTimeMillis() + 3_600_000))
        // one list for subscribers, without the premium section: the screen may show only the list's last row (once
        // the images have loaded), so its items are asked, and the row clicked must be bound to the subscribers' list
        waitFor {
            val row = rows().singleOrNull { it.findViewById<TextView?>(R.id.tv_title)?.text == "Karnau Nacht" } ?: return@waitFor false
            val list = row.parent as RecyclerView
            val items = (list.adapter as MapStylesAdapter<*>).currentList
            items.none { it is MapStylesSectionTitle && it.title == R.string.map_styles_premium_styles } &&
                list.getChildViewHolder(row).bindingAdapterPosition == items.indexOfFirst { (it as? MapStylesStyleItem)?.mapStyleUiWrapper?.mapStyle?.name == "Karnau Nacht" }
        }
        style("Karnau Nacht")!!.performClick()

        // the app's map takes the chosen style
        waitFor { active?.id == "karnau-night" }
    }

    @Test
    fun invalidatedMapsAreDownloadedAgain() {
        downloadFreeArea(openOfflineMaps())

        // as after a change of the map data: every map is marked not downloaded, then its download is resumed
        MarkMapsNotDownloadedWorker.start(app)
        waitFor { area("area-karnau-zentrum")?.isFullyDownloaded == false }
        // the download resumes a few seconds later
        waitFor(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            downloaded("area-karnau-zentrum") != null
        }
        assertEquals(2, tileFiles().size)
    }
}

