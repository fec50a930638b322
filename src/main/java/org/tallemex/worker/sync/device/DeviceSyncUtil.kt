package org.tallemex.worker.sync.device

interface DeviceSyncUtil {
    /**
     * Sends the device (model, app version, push token...) to the server when it changed since the last time.
     *
     * Returns `true` if the server knows the current device, `false` otherwise.
     */
    suspend fun syncDevice(): Boolean
}
