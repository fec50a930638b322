package org.tallemex.repository.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.shop.BillingComponent
import org.tallemex.model.Product
import org.tallemex.model.ProductAndOffer
import org.tallemex.model.SubscriptionOffer
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.shop.getSpecialYearlyOffer

class DefaultShopRepository(
    private val billingComponent: BillingComponent,
    private val offerRepository: OfferRepository,
    private val settingsRepository: SettingsRepository,
    private val location: LocationLiveData
) : ShopRepository {

    private val doesNotHaveSubscription = billingComponent.getBcxPurchases().map { purchases ->
        purchases?.isEmpty() == true
    }.distinctUntilChanged()

    /**
     * The offer should always display the highest priority discount.
     * Therefore, we react to any [org.tallemex.model.SubscriptionOffer] published by the [offerRepository]
     * and we use its offer sku to get the corresponding [BillingComponent.getSubscriptionProduct].
     *
     * If the user already has a subscription, or no matching product offer exists,
     * this emits `null`.
     */
    override val currentOffer: LiveData<ProductAndOffer?> =
        doesNotHaveSubscription.switchMap {
            if (it) {
                offerRepository.getActiveOffer(location).asLiveData()
                    .switchMap { offer ->
                        if (offer != null) {
                            billingComponent
                                .getSubscriptionProduct(offer.offerSku)
                                .map { product ->
                                    if (product != null) {
                                        product.getSpecialYearlyOffer(offer.offerTag)
                                            ?.let { productOffer ->
                                                ProductAndOffer(
                                                    Product(product, productOffer),
                                                    offer
                                                )
                                            }
                                    } else {
                                        null
                                    }
                                }
                        } else {
                            MutableLiveData(null)
                        }
                    }
            } else {
                MutableLiveData(null)
            }
        }.distinctUntilChanged()

    /**
     * Whether a current offer exists.
     */
    override val isEligibleForOffer: LiveData<Boolean>
        get() = currentOffer.map { it != null }


    /**
     * Returns whether the dialog should be shown. This is, an active offer exists,
     * the app was launched often enough and the dialog interval has passed since
     * the dialog was last shown.
     */
    override val shouldShowOfferDialog: LiveData<Boolean> get() =
        currentOffer
            .map { offer ->
                offer != null && offer.offer.shouldShowOfferBasedOnTime
            }
            .distinctUntilChanged()

    private val SubscriptionOffer.shouldShowOfferBasedOnTime: Boolean
        get() {
            // Check if we wait a minimum of opened launches to show the dialog
            if (settingsRepository.appLaunchCount < MIN_LAUNCHES) {
                return false
            }

            // Now we check if we can display the dialog this time.
            val key = this.dialogKey

            val interval = settingsRepository.getLastDialogDisplayTime(key, null)

            return interval + dialogIntervalMillis <= System.currentTimeMillis()
        }

    companion object {
        private const val MIN_LAUNCHES = 3
    }

}
