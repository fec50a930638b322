/*
 * Declares offline map operations: listing regions, adding a region from a name and a WKT
 * geometry, and estimating a region's size in bytes. Routing, search and rerouting each take a
 * request string and return a string.
 */
package org.tallemex.components.offline

import net.elvifen.offline.OfflineManagerBase

interface OfflineManager {
    fun listBlocking(): List<OfflineManagerBase.OfflineRegion>
    suspend fun list(): List<OfflineManagerBase.OfflineRegion>
    suspend fun add(
        name: String,
        wkt: String
    ): OfflineManagerBase.OfflineRegion
    fun addBlocking(
        name: String,
        wkt: String
    ): OfflineManagerBase.OfflineRegion
    suspend fun getRegionSizeEstimateInBytes(wkt: String): Long
    suspend fun routing(request: String): String
    suspend fun search(request: String): String
    suspend fun rerouting(request: String): String
}
