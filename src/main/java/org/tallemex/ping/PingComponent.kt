package org.tallemex.ping

import android.content.Context

/**
 * Connects Ping buttons (Bluetooth LE) and reports their presses and connection state.
 */
interface PingComponent {

    /** The runtime permissions needed to discover and connect to a Ping button. */
    val allPermissions: List<String>

    fun hasAllPermissions(context: Context): Boolean

    /** Whether the device has Bluetooth at all. */
    fun isBluetoothAvailable(): Boolean

    fun isBluetoothEnabled(): Boolean

    /**
     * Connects to the button at [address]; a connection that already stands to it is replaced.
     * Presses go to [listener], the connection state to [connectionCallback], on the main thread.
     */
    fun connect(address: String, listener: PingClickListener, connectionCallback: PingConnectionCallback)

    fun disconnect(address: String)

    fun disconnectAll()
}
