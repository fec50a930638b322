package org.tallemex.worker.sync.subscriptions

interface SubscriptionSyncUtil {

    /**
     * Sync the current subscription status. This does a server check into the backend.
     *
     * Calls [onDone] with true if the subscription is premium, false otherwise.
     */
    suspend fun syncSubscription(force: Boolean = false, onDone: (Boolean) -> Unit)

    /**
     * Sync the current subscription status. This does a server check into the backend.
     *
     * @return PremiumInfo verified state
     */
    suspend fun syncSubscription(force: Boolean): PremiumInfo
}
