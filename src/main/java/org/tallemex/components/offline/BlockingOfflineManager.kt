/*
 * Adapts a library offline manager to the app's OfflineManager interface by building one instance
 * and forwarding every call to it. The suspend list and add just call their blocking versions, so
 * they run on the caller's thread with no dispatcher switch; the other suspend methods forward
 * directly.
 */
package org.tallemex.components.offline

import android.content.Context
import net.elvifen.offline.MapboxInterface
import net.elvifen.offline.OfflineManagerBase
import org.tallemex.R

internal class BlockingOfflineManager(
        context: Context,
        name: String,
        mapboxInterface: MapboxInterface,
) : OfflineManager {

    /**
     * The data URL is read from the offline_data_url string resource, while name and
     * mapboxInterface are passed through unchanged.
     */
    private val slowOfflineManager = net.elvifen.offline.OfflineManager(context, name, mapboxInterface, context.getString(R.string.offline_data_url))

    override suspend fun list(): List<OfflineManagerBase.OfflineRegion> = listBlocking()

    override fun listBlocking(): List<OfflineManagerBase.OfflineRegion> = slowOfflineManager.list()

    override suspend fun add(name: String, wkt: String): OfflineManagerBase.OfflineRegion = addBlocking(name, wkt)

    override fun addBlocking(name: String, wkt: String): OfflineManagerBase.OfflineRegion = slowOfflineManager.add(name, wkt)

    override suspend fun getRegionSizeEstimateInBytes(wkt: String): Long = slowOfflineManager.getRegionSizeEstimateInBytes(wkt)

    override suspend fun routing(request: String): String = slowOfflineManager.routing(request)

    override suspend fun rerouting(request: String): String = slowOfflineManager.rerouting(request)

    override suspend fun search(request: String): String = slowOfflineManager.search(request)
}
