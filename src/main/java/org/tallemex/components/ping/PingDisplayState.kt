/*
 * Five singleton states that the ping button observer compares to pick its icon and clicks.
 */
package org.tallemex.components.ping

sealed class PingDisplayState {
    object Off: PingDisplayState()
    object Error: PingDisplayState()
    object Connecting: PingDisplayState()
    object Connected: PingDisplayState()
    object Disconnected: PingDisplayState()
}
