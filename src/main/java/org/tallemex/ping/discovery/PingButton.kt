package org.tallemex.ping.discovery

/** A Ping button found during discovery. */
data class PingButton(
    val hardwareAddress: String,
    val state: PingButtonState
)
