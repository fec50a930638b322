package org.tallemex.ping

/**
 * Presses of a Ping button. A release follows each press; a short press is then a click,
 * a long one a long click.
 */
interface PingClickListener {
    fun onButtonDown(hardwareAddress: String)

    /** [holdDuration] in milliseconds, null when the press itself was not seen. */
    fun onButtonRelease(hardwareAddress: String, holdDuration: Long?)

    fun onClick(hardwareAddress: String)

    fun onLongClick(hardwareAddress: String)
}
