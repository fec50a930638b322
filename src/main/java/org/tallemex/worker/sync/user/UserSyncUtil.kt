package org.tallemex.worker.sync.user

interface UserSyncUtil {
    /**
     * Fetches the signed-in user from the server and stores it locally.
     *
     * Returns `true` if the synchronization succeeded (also when the session has no registered user), `false` otherwise.
     */
    suspend fun syncUser(): Boolean
}
