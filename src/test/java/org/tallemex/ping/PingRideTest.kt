package org.tallemex.ping

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.components.ping.PingDisplayState
import org.tallemex.components.ping.PingWrapper
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.PingPoint
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.service.TrackingService

/** J81: pressing the linked Ping button during a ride marks a hazard where the rider is. */
class PingRideTest : AppTest() {

    @Test
    fun aPressDuringARideRecordsAPingPointAtTheRidersPosition() {
        val address = "C0:FF:EE:00:00:02"
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            *get<PingComponent>().allPermissions.toTypedArray())
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        get<SettingsRepository>().pingButtonAddress = address

        // the linked button, as the device shows itself over GATT
        val press = BluetoothGattCharacteristic(DefaultPingComponent.PING_BUTTON, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        press.addDescriptor(BluetoothGattDescriptor(DefaultPingComponent.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        val pingService = BluetoothGattService(DefaultPingComponent.PING_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        pingService.addCharacteristic(press)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(pingService)
            shadowOf(gatt).allowCharacteristicNotification(press)
        }

        // the ride starts: the service connects the button
        val service = Robolectric.buildService(TrackingService::class.java,
            Intent(app, TrackingService::class.java).setAction(TrackingService.START_TRACKING)).create().startCommand(0, 1)
        waitFor { shadowOf(device).bluetoothGatts.isNotEmpty() }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        waitFor { get<PingWrapper>().getDisplayState().value == PingDisplayState.Connected }

        // the rider's position
        val tracking = get<TrackingComponent>()
        val points = tracking.locations.also { it.observeForever {} }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.0707; longitude = 15.4395; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        waitFor { points.value.orEmpty().flatten().isNotEmpty() }

        // press and release the button
        val gatt = shadowOf(device).bluetoothGatts.last()
        val callback = shadowOf(gatt).gattCallback
        callback.onCharacteristicChanged(gatt, press, byteArrayOf(1))
        callback.onCharacteristicChanged(gatt, press, byteArrayOf(0))
        val events = tracking.events.also { it.observeForever {} }
        waitFor { events.value.orEmpty().size == 1 }

        // the ride ends: its ping point is stored where the rider was
        service.get().onStartCommand(Intent(app, TrackingService::class.java).setAction(TrackingService.STOP_TRACKING), 0, 2)
        var pings = emptyList<PingPoint>()
        waitFor { pings = runBlocking { get<PingRepository>().getAllPingPointsAsFlowNotDeletedLocally().first() }; pings.isNotEmpty() }
        assertEquals(1, pings.size)
        assertEquals(47.0707f, pings[0].lat, 1e-4f)
        assertEquals(15.4395f, pings[0].lon, 1e-4f)
        service.destroy()
    }
}
