/*
 * Exposes the shop screen's subscription products, current offer, partner products and freemium
 * state as LiveData, and starts Play Billing flows from them. Both product streams come from the
 * billing component's "subscription_premium" product, and the offer product comes from the shop
 * repository's current offer. The start-purchase methods read the current `.value` of these
 * streams, and a mapped LiveData only computes while it has an active observer, so the UI must
 * observe a product before its purchase button works. Two private MediatorLiveData classes
 * recompute the freemium setup and reset flags whenever any of their sources emits.
 */
package org.tallemex.ui.shop

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.combineWith
import org.tallemex.mapbox.toLatLng
import org.tallemex.updateOnlyOnce
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.shop.BillingComponent
import org.tallemex.components.shop.wrapper.BillingWrapper
import org.tallemex.model.PartnerProduct
import org.tallemex.model.Product
import org.tallemex.model.ProductAndOffer
import org.tallemex.repository.products.PartnerProductsRepository
import org.tallemex.repository.settings.InternalSettingsLiveData
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.shop.ShopRepository

/**
 * premiumComponent and internalSettings are only read while the properties are initialised, so
 * they are not kept as fields.
 */
class ShopViewModel(
    premiumComponent: PremiumComponent,
    private val billingComponent: BillingComponent,
    private val partnerProducts: PartnerProductsRepository,
    private val location: LocationLiveData,
    private val shopRepository: ShopRepository,
    private val analytics: AnalyticsComponent,
    internalSettings: InternalSettingsRepository,
) : ViewModel() {

    /**
     * The monthly and yearly streams map the same "subscription_premium" source and differ only in
     * the mapping closure applied to it.
     */
    private val productMonthlyDetails: LiveData<Product?> = Transformations.map(
        billingComponent.getSubscriptionProduct("subscription_premium"),
        ShopViewModelSpecialInlinedMapClosure()
    )
    private val productYearlyDetails: LiveData<Product?> = Transformations.map(
        billingComponent.getSubscriptionProduct("subscription_premium"),
        ShopViewModelSpecialInlinedMapClosure2()
    )
    /**
     * The offer product follows the repository's current offer rather than billing, so it changes
     * whenever the offer changes.
     */
    private val productYearlyOfferDetails: LiveData<Product?> = Transformations.map(
        shopRepository.currentOffer,
        ShopViewModelSpecialInlinedMapClosure3()
    )

    /**
     * UI Mocking feature to emulate a done purchase.
     */
    private val mockedPurchaseSku = MutableLiveData<String>()

    // The sku reported by billing takes precedence over the mocked one
    private val currentPurchaseSku: LiveData<String?> =
        mockedPurchaseSku.combineWith(
            billingComponent.currentPurchase.map { it?.products?.firstOrNull() },
            block = { mocked, billing -> billing ?: mocked }
        )

    val purchase: LiveData<Purchase> = MutableLiveData<Purchase>()

    val expirationDate =
        premiumComponent.expirationDate
    /**
     * distinctUntilChanged stops ShowFreemiumResetMediator from recomputing on settings emissions
     * that leave the reset count unchanged.
     */
    val numberOfRemainingResets: LiveData<Int?> =
        Transformations.map(
            InternalSettingsLiveData(internalSettings),
            ShopViewModelSpecialInlinedMapClosure4()
        )
            .distinctUntilChanged()
    val showFreemiumSetup: LiveData<Boolean> =
        ShowFreemiumSetupMediator(expirationDate, premiumComponent.freemiumLocation)
    val showFreemiumReset: LiveData<Boolean> =
        ShowFreemiumResetMediator(
            expirationDate,
            premiumComponent.freemiumLocation,
            numberOfRemainingResets
        )

    /**
     * Both sources must be cleared: billing's sku wins over the mocked one, so clearing only the
     * mock would still report billing's purchase.
     */
    fun resetCurrentPurchase() {
        mockedPurchaseSku.value = null
        billingComponent.resetCurrentPurchase()
    }

    /**
     * Each call builds a new LiveData chain, so callers should keep and observe one result instead
     * of calling again. switchMap drops the previous repository query whenever the upstream emits,
     * and a null location is passed on to getAllProducts as null.
     */
    fun getPartnerProducts(): LiveData<List<PartnerProduct>> =
        updateOnlyOnce(location)
            .switchMap {
                partnerProducts.getAllProducts(it?.toLatLng())
            }

    fun markPartnerProductAsRead(productId: String) {
        // The write runs on the IO dispatcher and is cancelled along with viewModelScope when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            partnerProducts.markAsRead(productId)
        }
    }

    fun isEligibleForOffer() = shopRepository.isEligibleForOffer

    /**
     * Returns if the shop offer banner should be shown.
     */
    fun showOfferCard(): LiveData<Boolean> =
        Transformations.map(offer, ShopViewModelShowOfferCardInlinedMapClosure())

    /**
     * Returns the product id of the current purchase
     */
    fun getCurrentPurchase(): LiveData<String?> {
        // Observers are not notified again when billing re-emits the same sku.
        return currentPurchaseSku.distinctUntilChanged()
    }

    /**
     * Mock a purchase with the given sku.
     */
    private fun mockPurchase(activity: Activity, sku: String) {
        Toast.makeText(
            activity,
            "Purchase `$sku` was mocked.",
            Toast.LENGTH_SHORT
        ).show()
        // postValue delivers on the main thread later, so getCurrentPurchase observers see the
        // value only after this method returns.
        mockedPurchaseSku.postValue("mock-sku")
    }

    fun startMonthlyPurchase(activity: Activity) {
        // The event is tracked before the null check, so it is logged even when no product is
        // loaded and no billing flow starts.
        analytics.trackEvent(AnalyticsEvents.Store.startMonthlyPurchase())
        monthlyProduct.value?.let { product ->
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(product.toParamsBuilder().build())
                )
                .build()
            // "P1M" is an ISO 8601 one-month period; regular subscriptions pass no offer id.
            billingComponent.launchBillingFlow(
                activity,
                billingFlowParams,
                BillingWrapper.PurchaseMetadata(product.details.productId, "P1M", null),
            )
        }
    }

    fun startYearlyPurchase(activity: Activity) {
        analytics.trackEvent(AnalyticsEvents.Store.startYearlyPurchase())
        yearlyProduct.value?.let { product ->
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(product.toParamsBuilder().build())
                )
                .build()
            billingComponent.launchBillingFlow(
                activity,
                billingFlowParams,
                BillingWrapper.PurchaseMetadata(product.details.productId, "P1Y", null),
            )
        }
    }

    /**
     * offer.value is read here for analytics and again for the metadata; if it is null, no event
     * is tracked and the offer id sent is null.
     */
    fun startYearlyOfferPurchase(activity: Activity) {
        offer.value?.let { offer ->
            analytics.trackEvent(AnalyticsEvents.Offer.startPurchase(offer.offer.id))
        }
        // Like the other purchase methods, this does nothing unless yearlyOfferProduct has been
        // observed and holds a product.
        yearlyOfferProduct.value?.let { product ->
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(product.toParamsBuilder().build())
                )
                .build()
            billingComponent.launchBillingFlow(
                activity,
                billingFlowParams,
                BillingWrapper.PurchaseMetadata(product.details.productId, "P1Y", offer.value?.offer?.id),
            )
        }
    }

    val monthlyProduct: LiveData<Product?>
        get() = productMonthlyDetails
    val yearlyProduct: LiveData<Product?>
        get() = productYearlyDetails

    private val yearlyOfferProduct: LiveData<Product?>
        get() = productYearlyOfferDetails

    /**
     * This reads the same repository stream that productYearlyOfferDetails maps, so the offer and
     * its product stay in step.
     */
    val offer: LiveData<ProductAndOffer?>
        get() = shopRepository.currentOffer

    /**
     * Property initialisers run top to bottom, and this one reads productMonthlyDetails and
     * productYearlyDetails through the getters, so those fields must stay declared above this
     * line.
     */
    val showPrices = monthlyProduct.combineWith(
        yearlyProduct,
        ShopViewModelShowPricesClosure
    )

    /**
     * Two chained maps, so a new value is produced on every yearlyProduct emission.
     */
    val yearlyPricePerMonth: LiveData<String?> = Transformations.map(
        Transformations.map(yearlyProduct, ShopViewModelSpecialInlinedMapClosure5()),
        ShopViewModelSpecialInlinedMapClosure6()
    )

    val yearlyOfferPricePerMonth: LiveData<String?> = Transformations.map(
        Transformations.map(yearlyOfferProduct, ShopViewModelSpecialInlinedMapClosure7()),
        ShopViewModelSpecialInlinedMapClosure8()
    )

    /**
     * The savings combine a value mapped from monthlyProduct with one mapped from yearlyProduct;
     * relativeOfferSavings repeats this pattern with the offer product.
     */
    val relativeSavings = Transformations.map(
        monthlyProduct,
        ShopViewModelSpecialInlinedMapClosure9()
    ).combineWith(
        Transformations.map(yearlyProduct, ShopViewModelSpecialInlinedMapClosure10()),
        ShopViewModelRelativeSavingsClosure3
    )

    val relativeOfferSavings = Transformations.map(
        monthlyProduct,
        ShopViewModelSpecialInlinedMapClosure11()
    ).combineWith(
        Transformations.map(yearlyOfferProduct, ShopViewModelSpecialInlinedMapClosure12()),
        ShopViewModelRelativeOfferSavingsClosure3
    )

    /**
     * The offer token picks which offer of the product details is bought; the same builder serves
     * all three purchase methods.
     */
    private fun Product.toParamsBuilder(): BillingFlowParams.ProductDetailsParams.Builder {
        return BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerDetails.offerToken)
    }

    /**
     * Emits true when no freemium location is set and premium is absent or expired; for example,
     * an expiration of yesterday with a null location gives true.
     */
    private class ShowFreemiumSetupMediator(
        private val premiumExpirationDate: LiveData<Date?>,
        private val freemiumLocation: LiveData<LatLng?>,
    ) : MediatorLiveData<Boolean>() {
        init {
            addSource(premiumExpirationDate) { update() }
            addSource(freemiumLocation) { update() }
        }

        /**
         * Each source's callback reads the other's latest value, and a source that has not emitted
         * counts as null, i.e. no premium or no location. Date() is only checked when a source
         * emits, so an expiry passing later does not update the flag by itself.
         */
        private fun update() {
            val premiumExpirationDate = premiumExpirationDate.value
            postValue(
                freemiumLocation.value == null &&
                    (premiumExpirationDate == null || premiumExpirationDate.before(Date()))
            )
        }
    }

    /**
     * Emits true only when at least one reset remains, a freemium location is set and premium is
     * absent or expired.
     */
    private class ShowFreemiumResetMediator(
        private val premiumExpirationDate: LiveData<Date?>,
        private val freemiumLocation: LiveData<LatLng?>,
        private val numberOfRemainingResets: LiveData<Int?>,
    ) : MediatorLiveData<Boolean>() {
        init {
            addSource(premiumExpirationDate) { update() }
            addSource(freemiumLocation) { update() }
            addSource(numberOfRemainingResets) { update() }
        }

        private fun update() {
            val premiumExpirationDate = premiumExpirationDate.value
            // A null reset count is treated as 0, so the flag stays false until the settings have
            // been read.
            postValue(
                (numberOfRemainingResets.value ?: 0) > 0 &&
                    freemiumLocation.value != null &&
                    (premiumExpirationDate == null || premiumExpirationDate.before(Date()))
            )
        }
    }
}
