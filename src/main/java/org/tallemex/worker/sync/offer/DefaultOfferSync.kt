/*
 * Fetches subscription offers from the web service and maps each entry to a SubscriptionOffer. It
 * replaces the stored offers in one DAO call and records the response version in internal
 * settings. It then preloads the offers' images through Coil's shared loader. It returns false
 * only when the fetch throws or is unsuccessful; image failures are only logged.
 */
package org.tallemex.worker.sync.offer

import android.content.Context

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest

import org.tallemex.api.WebService
import org.tallemex.model.SubscriptionOffer
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class DefaultOfferSync(
    private val context: Context,
    private val webService: WebService,
    private val internalSettings: InternalSettingsRepository,
    appDatabase: AppDatabase
) : OfferSync {
    private val dao = appDatabase.offerDao()

    override suspend fun syncOffers(): Boolean {
        val response = try {
            webService.getOffers()
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync offers.")
            // Any exception ends the sync before stored offers or the version are touched.
            return false
        }

        // An unsuccessful response also leaves the database and version unchanged.
        if (!response.isSuccessful) return false

        // A null data list becomes empty, so replaceAll then receives an empty list.
        val offers = response.data.orEmpty().map {
            // The dialog interval arrives in seconds and is stored in milliseconds, so 3600
            // becomes 3,600,000.
            SubscriptionOffer(
                id = it.id,
                priority = it.priority,
                offerSku = it.subscription_sku_android,
                offerTag = it.subscription_tag_android,
                expirationDate = it.offer_expiration_date,
                geographicArea = it.geographic_area,
                showOfferCard = it.show_offer_card,
                offerCardTitle = it.offer_card_title,
                offerCardDescription = it.offer_card_description,
                offerCardBackgroundUrl = it.offer_card_background_url,
                offerCardTextBackgroundUrl = it.offer_card_text_background_url,
                purchaseCardText = it.purchase_card_text,
                purchaseScreenTitle = it.purchase_screen_title,
                purchaseScreenDescription = it.purchase_screen_description,
                purchaseScreenNote = it.purchase_screen_note,
                purchaseScreenBadge = it.purchase_screen_badge,
                purchaseScreenHeaderUrl = it.purchase_screen_header_url,
                purchaseScreenPhotoUrl = it.purchase_screen_photo_url,
                dialogTitle = it.dialog_title,
                dialogDescription = it.dialog_description,
                dialogHeaderUrl = it.dialog_header_url,
                dialogBadge = it.dialog_badge,
                dialogButton = it.dialog_button,
                dialogIntervalMillis = it.dialog_interval_seconds * 1000
            )
        }

        dao.replaceAll(offers)
        // The version is written after replaceAll, so an exception there keeps the old version.
        internalSettings.offersVersion = response.version

        // Each offer contributes five image URLs, and distinct drops repeats so each shared image
        // is requested once.
        val urls = offers.flatMap {
            listOf(
                it.offerCardBackgroundUrl,
                it.offerCardTextBackgroundUrl,
                it.dialogHeaderUrl,
                it.purchaseScreenHeaderUrl,
                it.purchaseScreenPhotoUrl
            )
        }.distinct()

        urls.map { url ->
            Timber.d("Warming cache with $url")
            val loader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(url)
                .build()
            // execute suspends until the image loads or fails, so requests run one after another
            // and the sync returns only after all have finished.
            loader.execute(request)
        }.forEach {
            // Any result other than ErrorResult counts as warmed.
            when (it) {
                is ErrorResult -> {
                    Timber.w("Failed to warm image cache for ${it.request.data}")
                }
                else -> {
                    Timber.d("Warmed image cache for ${it.request.data}")
                }
            }
        }

        // The sync reports success even if every image failed to load.
        return true
    }
}
