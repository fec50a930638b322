/*
 * Adapts a net.elvifen.offline.OfflineManager to the suspending OfflineManager interface. Each
 * suspending operation moves onto Dispatchers.Default, fetches the shared underlying manager
 * through getOfflineManager, and forwards its arguments unchanged, returning that manager's
 * result. The underlying manager is built on first use, on Dispatchers.IO and under a mutex, then
 * reused by all later calls.
 */
package org.tallemex.components.offline

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.elvifen.offline.MapboxInterface
import net.elvifen.offline.OfflineManagerBase
import org.tallemex.R

class SuspendingOfflineManager(
    private val context: Context,
    private val name: String,
    private val mapboxInterface: MapboxInterface
) : OfflineManager {
    /**
     * Null until the first call to getOfflineManager; read and written only while the mutex is
     * held.
     */
    private var slowOfflineManager: net.elvifen.offline.OfflineManager? = null
    private val mutex = Mutex()

    override suspend fun list(): List<OfflineManagerBase.OfflineRegion> = withContext(Dispatchers.Default) {
        getOfflineManager().list()
    }

    override fun listBlocking(): List<OfflineManagerBase.OfflineRegion> {
        throw Exception("Not implemented.")
    }

    override suspend fun add(name: String, wkt:String): OfflineManagerBase.OfflineRegion = withContext(Dispatchers.Default) {
        getOfflineManager().add(name, wkt)
    }

    override fun addBlocking(name: String, wkt:String): OfflineManagerBase.OfflineRegion = throw Exception("Not implemented.")

    override suspend fun getRegionSizeEstimateInBytes(wkt: String): Long = withContext(Dispatchers.Default) {
        getOfflineManager().getRegionSizeEstimateInBytes(wkt)
    }

    override suspend fun routing(request: String): String = withContext(Dispatchers.Default) {
        getOfflineManager().routing(request)
    }

    override suspend fun rerouting(request: String): String = withContext(Dispatchers.Default) {
        getOfflineManager().rerouting(request)
    }

    override suspend fun search(request: String): String = withContext(Dispatchers.Default) {
        getOfflineManager().search(request)
    }

    // Creates the underlying manager lazily, once, guarded by the mutex.
    private suspend fun getOfflineManager(): net.elvifen.offline.OfflineManager = withContext(Dispatchers.IO) {
        // The lock makes check-and-create atomic: two coroutines arriving together while the field
        // is null would otherwise each construct a manager.
        mutex.withLock {
            var manager = slowOfflineManager
            if (manager == null) {
                // Construction uses this class's context, name and interface plus the offline data
                // URL read from string resources.
                manager = net.elvifen.offline.OfflineManager(context, name, mapboxInterface, context.getString(R.string.offline_data_url))
                slowOfflineManager = manager
            }

            manager
        }
    }
}
