package org.tallemex.ping

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.core.content.ContextCompat

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import timber.log.Timber

/**
 * Connects Ping buttons over Bluetooth LE (GATT).
 *
 * The button's GATT protocol (the app's sources name none; this is the plain one chosen for it):
 * - the service [PING_SERVICE] holds the notify characteristic [PING_BUTTON]; the button notifies
 *   one byte, 1 when it is pressed down and 0 when it is released;
 * - the standard battery service (0x180F) holds the battery level (0x2A19, one byte, percent),
 *   read once the press notifications are on.
 * A press released within [LONG_CLICK_MILLIS] is a click, a longer one a long click.
 * Listeners and callbacks are called on the main thread; a connection closed by [disconnect]
 * reports nothing more.
 */
@SuppressLint("MissingPermission")
class DefaultPingComponent(private val context: Context) : PingComponent {

    companion object {
        val PING_SERVICE: UUID = UUID.fromString("50494e47-0000-1000-8000-00805f9b34fb")
        val PING_BUTTON: UUID = UUID.fromString("50494e47-0001-1000-8000-00805f9b34fb")
        val BATTERY_SERVICE: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
        val BATTERY_LEVEL: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
        val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val LONG_CLICK_MILLIS = 1_000L
    }

    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    private val mainHandler = Handler(Looper.getMainLooper())
    private val connections = ConcurrentHashMap<String, ButtonConnection>()

    override val allPermissions: List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    override fun hasAllPermissions(context: Context): Boolean = allPermissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    override fun isBluetoothAvailable(): Boolean = adapter != null

    override fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    override fun connect(address: String, listener: PingClickListener, connectionCallback: PingConnectionCallback) {
        disconnect(address)
        val adapter = adapter
        if (adapter == null || !adapter.isEnabled || !hasAllPermissions(context) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Timber.w("Cannot connect to Ping $address")
            mainHandler.post { connectionCallback.onDisconnected(address) }
            return
        }

        Timber.d("Connecting to Ping $address")
        val connection = ButtonConnection(address, listener, connectionCallback)
        connections[address] = connection
        connectionCallback.onConnecting(address)
        connection.gatt = adapter.getRemoteDevice(address)
            .connectGatt(context, false, connection, BluetoothDevice.TRANSPORT_LE)
        if (connection.gatt == null) {
            connection.lost()
        }
    }

    override fun disconnect(address: String) {
        connections.remove(address)?.close()
    }

    override fun disconnectAll() {
        connections.keys.toList().forEach { disconnect(it) }
    }

    private inner class ButtonConnection(
        private val address: String,
        private val listener: PingClickListener,
        private val callback: PingConnectionCallback
    ) : BluetoothGattCallback() {

        var gatt: BluetoothGatt? = null
        @Volatile private var closed = false
        private var pressedAt: Long? = null

        fun close() {
            closed = true
            gatt?.disconnect()
            gatt?.close()
        }

        /** The link dropped: report it once and forget the connection. */
        fun lost() {
            if (closed) return
            closed = true
            connections.remove(address, this)
            gatt?.close()
            mainHandler.post { callback.onDisconnected(address) }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (closed) return
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Timber.d("Ping $address connected")
                    mainHandler.post { callback.onConnected(address) }
                    gatt.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Timber.d("Ping $address disconnected ($status)")
                    lost()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (closed) return
            val button = gatt.getService(PING_SERVICE)?.getCharacteristic(PING_BUTTON)
            if (button == null) {
                Timber.w("Ping $address has no button characteristic")
                return
            }
            gatt.setCharacteristicNotification(button, true)
            val config = button.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
            if (config == null) {
                readBatteryLevel(gatt)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(config, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            } else {
                @Suppress("DEPRECATION")
                config.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                @Suppress("DEPRECATION")
                gatt.writeDescriptor(config)
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (!closed) readBatteryLevel(gatt)
        }

        private fun readBatteryLevel(gatt: BluetoothGatt) {
            gatt.getService(BATTERY_SERVICE)?.getCharacteristic(BATTERY_LEVEL)?.let { gatt.readCharacteristic(it) }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            if (closed || status != BluetoothGatt.GATT_SUCCESS || characteristic.uuid != BATTERY_LEVEL || value.isEmpty()) return
            val level = value[0].toInt() and 0xFF
            mainHandler.post { callback.onBatteryLevelReported(level) }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            onCharacteristicRead(gatt, characteristic, characteristic.value ?: ByteArray(0), status)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            if (closed || characteristic.uuid != PING_BUTTON || value.isEmpty()) return
            val now = SystemClock.elapsedRealtime()
            if (value[0].toInt() != 0) {
                if (pressedAt == null) {
                    pressedAt = now
                    mainHandler.post { listener.onButtonDown(address) }
                }
            } else {
                val holdDuration = pressedAt?.let { now - it }
                pressedAt = null
                mainHandler.post {
                    listener.onButtonRelease(address, holdDuration)
                    if (holdDuration != null && holdDuration >= LONG_CLICK_MILLIS) {
                        listener.onLongClick(address)
                    } else {
                        listener.onClick(address)
                    }
                }
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            onCharacteristicChanged(gatt, characteristic, characteristic.value ?: ByteArray(0))
        }
    }
}
