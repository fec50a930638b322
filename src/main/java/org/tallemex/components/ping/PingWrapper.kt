package org.tallemex.components.ping

import androidx.lifecycle.LiveData

import org.tallemex.ping.PingClickListener

interface PingWrapper {
    /**
     * To be called whenever it might be good to check for permissions that are needed to interact
     * and connect to Ping devices.
     */
    fun checkPermissions()

    /**
     * Try to connect to Ping.
     *
     * Returns true if we should immediate connect or false if clearly we cannot.
     */
    fun connect(pingClickListener: PingClickListener): Boolean

    /**
     * Try to reconnect when we were previously disconnected.
     *
     * Returns true if we should immediate connect or false if clearly we cannot.
     */
    fun reconnect(): Boolean

    /**
     * Disconnect from Ping when we do not need to be connected anymore.
     */
    fun disconnect(pingClickListener: PingClickListener)

    /**
     * Add a click listener to be fired when Ping gets tapped.
     */
    fun addPingClickedListener(pingClickListener: PingClickListener)

    /**
     * Remove a ping click listener if you do not need to handle Ping taps anymore.
     */
    fun removePingClickedListener(pingClickListener: PingClickListener)

    /**
     * The state in which Ping should be displayed. The [installButton] extension function
     * observes it and updates a [com.google.android.material.floatingactionbutton.FloatingActionButton]
     * accordingly.
     */
    fun getDisplayState(): LiveData<PingDisplayState>
}
