/*
 * Contract for syncing offers, where true means the sync completed.
 */
package org.tallemex.worker.sync.offer

interface OfferSync {
    suspend fun syncOffers(): Boolean
}
