/*
 * Picks the next popup to show and records which ones were seen. getNextPopup checks terms
 * acceptance, then on the given dispatcher fetches server popups and first offers a free-area
 * popup for the cached location. Otherwise it filters server popups by area and by local viewed
 * flags, orders them, and takes the first convertible one. Generic popups are returned only after
 * their header image has loaded.
 */
package org.tallemex.components.popup

import android.content.Context
import android.location.Location
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.tallemex.api.WebService
import org.tallemex.components.location.LocationCache
import org.tallemex.mapbox.isPointInWkt
import org.tallemex.model.FreemiumCityPopup
import org.tallemex.model.GenericPopup
import org.tallemex.model.Popup
import org.tallemex.model.toPopup
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.shop.ShopRepository
import org.tallemex.worker.PopupViewedWorker
import timber.log.Timber

class DefaultPopupComponent(
    private val context: Context,
    private val settings: SettingsRepository,
    private val locationCache: LocationCache,
    private val webservice: WebService,
    private val freeAreaRepository: FreeAreaRepository,
    internal val shopRepository: ShopRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PopupComponent {
    override suspend fun getNextPopup(): Popup? {
        // Without agreed terms no network request is made and the caller gets null.
        if (!settings.hasAgreedToTermsOfService()) {
            Timber.w("Not querying popups, because terms are not accepted.")
            return null
        }

        return withContext(dispatcher) {
            try {
                // A null data field throws here and, like any other exception in this block, ends
                // in the catch that returns null.
                val response = webservice.getPopups().data!!
                val location = locationCache.location
                val freemiumPopup = location?.let { freeAreaRepository.getFreeAreaAtLocation(it) }
                // A free-area popup for the current location wins over every server popup, but
                // only if mayBeShown allows it; otherwise the server list is used.
                if (freemiumPopup != null) {
                    val freePopup = FreemiumCityPopup(freemiumPopup)

                    if (freePopup.mayBeShown()) {
                        return@withContext freePopup
                    }
                }

                // Popups outside the location's area or already flagged as viewed are dropped, the
                // rest are ordered by the comparator, and entries that toPopup maps to null are
                // skipped.
                when (val popup = response.popups
                    .asSequence()
                    .filter { isEligibleByWkt(it.geographic_area, location) }
                    .filterNot { isViewedLocally(it.id) }
                    .sortedWith(DefaultPopupComponentGetNextPopupInvokeSuspendInlinedSortedByDescendingClosure2x1())
                    .mapNotNull { it.toPopup() }
                    .firstOrNull()
                ) {
                    // With no candidate, the fallback runs under a 1500 ms limit and yields null
                    // if it times out.
                    null -> withTimeoutOrNull(1500, DefaultPopupComponentGetNextPopupClosure2x6(this@DefaultPopupComponent))
                    is GenericPopup -> {
                        // A generic popup whose header image fails to load is not shown; the same
                        // timed fallback is used instead.
                        if (awaitImageDownload(popup.headerUrl, context)) {
                            popup
                        } else {
                            withTimeoutOrNull(1500, DefaultPopupComponentGetNextPopupClosure2x6(this@DefaultPopupComponent))
                        }
                    }
                    else -> popup
                }
            } catch (e: Exception) {
                Timber.w(e, "Could not fetch popups")
                null
            }
        }
    }

    private suspend fun awaitImageDownload(url: String, context: Context): Boolean = withContext(Dispatchers.IO) {
        var success = false

        val req = ImageRequest.Builder(context)
            .data(url)
            .listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    Timber.d("Image download error: ${request.error}")
                    success = false
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    success = true
                }

                override fun onStart(request: ImageRequest) {
                    // unused
                }

                override fun onCancel(request: ImageRequest) {
                    // unused
                }
            })
            .build()

        val loader = Coil.imageLoader(context)
        // success stays false unless onSuccess ran for this request.
        loader.execute(req)
        Timber.d("Image downloaded: $success")
        success
    }

    override fun markAsViewed(popupId: String) {
        Timber.d("Marking `$popupId` as viewed")
        // The local flag is written first, so the next getNextPopup call filters this id out
        // whether or not the worker has run.
        setViewedLocally(popupId)
        PopupViewedWorker.schedule(context, popupId)
    }

    /**
     * A null area means no restriction, while a restricted popup is never eligible without a
     * location; for example, wkt set and location null gives false.
     */
    internal fun isEligibleByWkt(wkt: String?, location: Location?): Boolean {
        return when {
            wkt == null -> true
            location == null -> false
            else -> isPointInWkt(wkt, location)
        }
    }

    private fun setViewedLocally(id: String) {
        settings.setDialogBlocked("generic", id, true)
    }

    internal fun isViewedLocally(id: String): Boolean {
        return settings.isDialogBlocked("generic", id)
    }
}
