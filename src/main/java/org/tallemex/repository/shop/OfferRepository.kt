/*
 * Finds the active subscription offer for a location, either as a Flow that follows a
 * LocationLiveData or as a single suspend lookup taking a nullable Location.
 */
package org.tallemex.repository.shop

import android.location.Location
import kotlinx.coroutines.flow.Flow
import org.tallemex.components.location.LocationLiveData
import org.tallemex.model.SubscriptionOffer

interface OfferRepository {
    fun getActiveOffer(location: LocationLiveData): Flow<SubscriptionOffer?>
    suspend fun getActiveOffer(location: Location?): SubscriptionOffer?
}
