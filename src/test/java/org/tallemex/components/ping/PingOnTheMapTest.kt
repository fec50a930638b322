package org.tallemex.components.ping

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.model.PingPoint
import org.tallemex.model.Track
import org.tallemex.ping.PingComponent
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.service.TrackingService
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.tracking.NavigationMapFragment
import org.tallemex.ui.track.TrackActivity

/** The Ping button and the pings on the main map. */
class PingOnTheMapTest : AppTest() {

    private fun openMainScreen(): MainActivity {
        get<SettingsRepository>().setSeenOnboarding(true)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        return Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true)).setup().get()
    }

    private fun MainActivity.mapFragment(): NavigationMapFragment {
        val host = supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<NavigationMapFragment>().single()
    }

    /** J80: during a ride the map's Ping button shows a connection problem and leads the rider to fix it. */
    @Test
    fun thePingButtonLeadsToPermissionsAndBluetoothUntilTheButtonConnects() {
        val address = "C0:FF:EE:00:00:03"
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(false)
        get<SettingsRepository>().pingButtonAddress = address
        val main = openMainScreen()
        val fab = main.mapFragment().requireView().findViewById<FloatingActionButton>(R.id.fab_ping_logo)
        val state = get<PingWrapper>().getDisplayState()

        // a ride starts without the Bluetooth permissions: the button shows the problem
        val service = Robolectric.buildService(TrackingService::class.java,
            Intent(app, TrackingService::class.java).setAction(TrackingService.START_TRACKING)).create().startCommand(0, 1)
        waitFor { state.value == PingDisplayState.Error && fab.visibility == View.VISIBLE }
        fab.performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(get<PingComponent>().allPermissions, request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // still a problem: Bluetooth is off, the button asks to turn it on
        waitFor { true }
        assertEquals(PingDisplayState.Error, state.value)
        fab.performClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).nextStartedActivity.action)

        // Bluetooth on: the app connects the button
        shadowOf(adapter).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        val device = adapter.getRemoteDevice(address)
        waitFor { state.value == PingDisplayState.Connecting && shadowOf(device).bluetoothGatts.isNotEmpty() }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        waitFor { state.value == PingDisplayState.Connected }
        assertEquals(1f, fab.alpha)
        assertEquals(View.VISIBLE, fab.visibility)

        // the ride ends (the service stops itself): the button goes away
        service.get().onStartCommand(Intent(app, TrackingService::class.java).setAction(TrackingService.STOP_TRACKING), 0, 2)
        service.destroy()
        waitFor { state.value == PingDisplayState.Off && fab.visibility != View.VISIBLE }
    }

    /** J83: tapping a ping of the global ping layer opens its ride. */
    @Test
    fun tappingAPingOnTheMainMapOpensItsRide() {
        val start = Date(System.currentTimeMillis() - 3_600_000)
        val db = get<AppDatabase>()
        runBlocking(Dispatchers.IO) { db.trackDao().insert(Track("ride-2", null, 0, start, 0, Date(start.time + 1_800_000), 0,
            1_800_000, 1_800_000, 6_000, "manual", null, null, null, null, null, null, false, null, null, null, null, null)) }
        runBlocking { get<PingRepository>().insertPingPoint(
            PingPoint("ping-2", 47.0707f, 15.4395f, "ride-2", Date(start.time + 600_000), 90, null, null, null)) }

        val main = openMainScreen()
        var map: MapboxMap? = null
        main.mapOwner.getMapAsync { map = it }
        waitFor { map?.style?.layers.orEmpty().any { it.id.startsWith("layer:ping-events") } }
        map!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(47.0707, 15.4395), 16.0, 0.0, 0.0)))
        main.binding.mapView.performClick()

        var opened: Intent? = null
        waitFor { opened = opened ?: shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(TrackActivity::class.java.name, opened!!.component?.className)
        assertEquals("ride-2", opened!!.getStringExtra("trackId"))
    }
}
