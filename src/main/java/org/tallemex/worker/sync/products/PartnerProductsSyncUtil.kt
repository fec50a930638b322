package org.tallemex.worker.sync.products

interface PartnerProductsSyncUtil {
    /**
     * Fetches the partner products of the market and replaces the local ones.
     */
    suspend fun syncPartnerProducts(): Boolean
}
