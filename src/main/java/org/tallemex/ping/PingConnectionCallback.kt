package org.tallemex.ping

interface PingConnectionCallback {
    fun onConnecting(hardwareAddress: String)

    fun onConnected(hardwareAddress: String)

    fun onDisconnected(hardwareAddress: String)

    /** The button's battery level in percent. */
    fun onBatteryLevelReported(batteryLevel: Int)
}
