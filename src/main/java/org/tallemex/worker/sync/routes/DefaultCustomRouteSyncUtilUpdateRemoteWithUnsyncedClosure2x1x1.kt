package org.tallemex.worker.sync.routes

import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.routing.CustomRoute

// Uploads or deletes a single unsynced route within a coroutine scope.
internal class DefaultCustomRouteSyncUtilUpdateRemoteWithUnsyncedClosure2x1x1(
    private val util: DefaultCustomRouteSyncUtil,
    private val route: CustomRoute
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return util.uploadOrDelete(route)
    }
}
