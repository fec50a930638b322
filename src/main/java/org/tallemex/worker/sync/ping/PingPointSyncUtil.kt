package org.tallemex.worker.sync.ping

interface PingPointSyncUtil {
    suspend fun syncPingData(): Boolean
}
