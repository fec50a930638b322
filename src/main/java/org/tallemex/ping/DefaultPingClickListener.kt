package org.tallemex.ping

/** A [PingClickListener] that does nothing: override what you need. */
open class DefaultPingClickListener : PingClickListener {
    override fun onButtonDown(hardwareAddress: String) {}

    override fun onButtonRelease(hardwareAddress: String, holdDuration: Long?) {}

    override fun onClick(hardwareAddress: String) {}

    override fun onLongClick(hardwareAddress: String) {}
}
