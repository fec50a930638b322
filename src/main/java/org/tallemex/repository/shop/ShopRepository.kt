/*
 * Exposes shop state as LiveData for observers, plus the prefix that dialogKey puts in front of an
 * offer id.
 */
package org.tallemex.repository.shop

import androidx.lifecycle.LiveData
import org.tallemex.model.ProductAndOffer

interface ShopRepository {

    companion object {
        const val DIALOG_OFFER_PREFIX = "offer-"
    }

    val shouldShowOfferDialog: LiveData<Boolean>
    val isEligibleForOffer: LiveData<Boolean>
    val currentOffer: LiveData<ProductAndOffer?>
}
