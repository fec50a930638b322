package org.tallemex.repository.shop

import android.location.Location
import androidx.lifecycle.asFlow
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import org.tallemex.combineWith
import org.tallemex.components.location.LocationLiveData
import org.tallemex.mapbox.isPointInWkt
import org.tallemex.model.SubscriptionOffer
import org.tallemex.repository.AppDatabase

class DefaultOfferRepository(
    appDatabase: AppDatabase
) : OfferRepository {

    private val dao = appDatabase.offerDao()

    /**
     * Since the offer should always follow the criteria:
     *
     * 1. The offer has not expired yet
     * 2. The user is in that location
     * 3. The offer has the highest priority
     *
     * We react to any location change and emit our top priority offer that hasn't expired.
     */
    @ExperimentalCoroutinesApi
    override fun getActiveOffer(location: LocationLiveData): Flow<SubscriptionOffer?> =
        location.combineWith(dao.getAllAsLiveData()) { loc, offers ->
            offers?.let { LocationAndOffers(loc, it) }
        }
            .asFlow()
            .filterNotNull() // Only proceed when the offers are present
            .mapLatest { getActive(offers = it.offers, location = it.location) } // Automatically cancels previous jobs
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override suspend fun getActiveOffer(location: Location?): SubscriptionOffer? =
        withContext(Dispatchers.IO) {
            getActive(offers = dao.getAll(), location = location)
        }

    private suspend fun getActive(offers: List<SubscriptionOffer>, location: Location?): SubscriptionOffer? =
        withContext(Dispatchers.IO) {
            offers
                .filter {
                    it.expirationDate.after(Date()) // Filter out expired ones
                }
                .filter {
                    // If the offer has a location, check if it is in range
                    it.geographicArea == null || (location != null && isPointInWkt(it.geographicArea, location))
                }
                .maxByOrNull { offer -> offer.priority } // Take the one with the highest priority
        }

    data class LocationAndOffers(
        val location: Location?,
        val offers: List<SubscriptionOffer>
    )
}
