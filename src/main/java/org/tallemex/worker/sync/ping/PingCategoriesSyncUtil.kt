package org.tallemex.worker.sync.ping

interface PingCategoriesSyncUtil {
    suspend fun syncPingCategories(): Boolean
}
