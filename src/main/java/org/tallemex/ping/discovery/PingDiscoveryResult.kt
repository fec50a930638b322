package org.tallemex.ping.discovery

sealed class PingDiscoveryResult {
    /** The button at [hardwareAddress] was found (or picked) and is to be linked. */
    data class Success(val hardwareAddress: String) : PingDiscoveryResult()

    /** No button was found, or discovery could not run. */
    object Failure : PingDiscoveryResult()

    /** The user cancelled the discovery. */
    object Cancellation : PingDiscoveryResult()
}
