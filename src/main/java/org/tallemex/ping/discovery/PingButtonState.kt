package org.tallemex.ping.discovery

enum class PingButtonState {
    CONNECTING,
    CONNECTED,
    FAILED
}
