/*
 * Works out the app's premium state in two stages, both run on the IO dispatcher. The first stage
 * reads the subscription from the web service and stores the returned version, voucher branding
 * and expiration date. The second stage runs only when that result is not PREMIUM or the caller
 * forces it. It reads billing purchases and passes the newest matching one to the premium
 * component. The callback entry point runs the same path and reduces the outcome to a Boolean.
 */
package org.tallemex.worker.sync.subscriptions

import androidx.lifecycle.asFlow
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import org.tallemex.api.WebService
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.premium.getDateFromApiDate
import org.tallemex.components.shop.BillingComponent
import org.tallemex.components.shop.filterBcxPurchases
import org.tallemex.model.VoucherBranding
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import timber.log.Timber

/**
 * Download and synchronize the subscription status of the app.
 *
 * There are two steps for this to work:
 * 1. Download the current subscription status info from the API. We only check that the end date is valid.
 * 2. Upload any stored subscription purchases if the current state is not premium or the sync is forced.
 */
class DefaultSubscriptionSyncUtil(
    private val webService: WebService,
    private val premiumComponent: PremiumComponent,
    private val internalSettingsRepository: InternalSettingsRepository,
    private val billingComponent: BillingComponent,
    private val brandingRepository: BrandingRepository
): SubscriptionSyncUtil {

    override suspend fun syncSubscription(force: Boolean, onDone: (Boolean) -> Unit) {
        // ERROR and NOT_PREMIUM both reach the callback as false, so the callback cannot tell a
        // failure from a confirmed lack of premium.
        onDone(syncSubscription(force).toBoolean())
    }

    /**
     * The download always runs first, even when forced, so stored data is refreshed each time. For
     * example, if the download gives PREMIUM and force is false, billing is never read; if force
     * is true, the upload decides the result, so a failed upload returns ERROR despite the
     * server's PREMIUM.
     */
    override suspend fun syncSubscription(force: Boolean): PremiumInfo = withContext(Dispatchers.IO) {
        val premiumState = downloadSubscription()
        if (premiumState != PremiumInfo.NOT_PREMIUM && !force) {
            premiumState
        } else {
            uploadPurchases()
        }
    }

    private fun downloadSubscription(): PremiumInfo {
        return try {
            // The blocking execute call is fine here because the caller is on the IO dispatcher; a
            // null body returns ERROR before any setting is written.
            val response = webService.getSubscription().execute().body() ?: return PremiumInfo.ERROR

            val expirationDateStr = response.data?.end_date
            val subscriptionVersion = response.version

            // Save the subscription version
            internalSettingsRepository.subscriptionVersion = subscriptionVersion
            // Save branding
            response.data?.let { payload ->
                brandingRepository.setVoucherBranding(VoucherBranding(payload.splash_screen_image_url, payload.profile_background_logo_url))
            }

            if (expirationDateStr == null) {
                // No end date means not premium, so reset the stored expiration date
                premiumComponent.setExpirationDate(null)
                PremiumInfo.NOT_PREMIUM
            } else {
                // A null result from getDateFromApiDate is stored as-is and counts as not premium,
                // as does any date not strictly after the current time.
                val maybeDate = getDateFromApiDate(expirationDateStr)
                premiumComponent.setExpirationDate(maybeDate)
                if (maybeDate?.after(Date()) == true) {
                    PremiumInfo.PREMIUM
                } else {
                    PremiumInfo.NOT_PREMIUM
                }
            }
        } catch (e: Exception) {
            // Any exception, including one thrown while saving settings or branding, becomes
            // ERROR, which sends the caller on to uploading purchases.
            Timber.w(e)
            PremiumInfo.ERROR
        }
    }

    private suspend fun uploadPurchases(): PremiumInfo {
        // firstOrNull takes the first value sent from any branch and then cancels collection, so
        // later purchase lists are ignored; a flow that ends without sending gives ERROR.
        return callbackFlow {
            billingComponent.getAllPurchases().asFlow().collectLatest {
                if (it == null) {
                    // Error case. Retry later.
                    trySend(PremiumInfo.ERROR)
                } else {
                    // Ties on purchaseTime keep the earliest match in list order.
                    val latestPremiumPurchase = it.filterBcxPurchases().maxByOrNull { p -> p.purchaseTime }
                    if (latestPremiumPurchase == null) {
                        trySend(PremiumInfo.NOT_PREMIUM)
                    } else {
                        Timber.d("Found a purchase for uploading.")
                        // The result may arrive asynchronously; the flow stays open until this
                        // callback sends.
                        premiumComponent.enableSubscription(latestPremiumPurchase) {
                            if (it) {
                                trySend(PremiumInfo.PREMIUM)
                            } else {
                                trySend(PremiumInfo.ERROR)
                            }
                        }
                    }
                }
            }
        }.firstOrNull() ?: PremiumInfo.ERROR
    }

}
