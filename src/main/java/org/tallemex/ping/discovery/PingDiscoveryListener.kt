package org.tallemex.ping.discovery

/** What a [PingDiscoverySession] reports while it looks for Ping buttons. */
interface PingDiscoveryListener {
    fun onDiscoveryStarted()

    fun onDiscoveryCompleted(result: PingDiscoveryResult)

    /** More than one button was found: the user picks one. */
    fun onMultiplePingsDiscovered()

    /** [count] buttons were found so far. */
    fun onButtonsDetected(count: Int)

    fun onPress(hardwareAddress: String)

    fun onRelease(hardwareAddress: String)
}
