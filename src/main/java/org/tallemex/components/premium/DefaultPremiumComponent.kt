package org.tallemex.components.premium

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.android.billingclient.api.Purchase
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import org.tallemex.Constants
import org.tallemex.api.WebService
import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.subscription.CurrentSubscription
import org.tallemex.api.model.subscription.SubscriptionData
import org.tallemex.components.location.LocationLiveData
import org.tallemex.mapbox.isPointInWkt
import org.tallemex.mapbox.toLatLng
import org.tallemex.mapbox.toLocation
import org.tallemex.repository.offline.FreeAreaCache
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.worker.sync.settings.SettingsSyncWorker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The production premium component. Full premium access while the end date of the subscription, as the
 * server reports it, lies ahead. Without it, premium access at a location within
 * [Constants.FREEMIUM_RADIUS_KM] of the user's freemium location or inside a free area.
 */
class DefaultPremiumComponent(
    private val context: Context,
    private val internalSettings: InternalSettingsRepository,
    private val settings: SettingsRepository,
    private val webService: WebService,
    private val areaCache: FreeAreaCache,
    location: LocationLiveData
) : PremiumComponent {

    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    override val expirationDate: LiveData<Date?> = SubscriptionLiveData { getExpirationDateSync() }

    override val hasFullPremiumAccess: LiveData<Boolean> = SubscriptionLiveData { hasFullPremiumAccessSync() }

    override val hasPremiumAccessAtLocation: LiveData<Boolean> = hasFullPremiumAccess
        .asFlow()
        .distinctUntilChanged()
        .transformLatest {
            val flow = if (it) {
                flowOf(true)
            } else {
                NullableLocationLiveData(location)
                    .asFlow()
                    .mapLatest { hasPremiumAccessAtLocation(it?.toLatLng()) }
                    .flowOn(Dispatchers.Default)
            }
            emitAll(flow)
        }
        .distinctUntilChanged()
        .asLiveData()

    override val freemiumLocation: LiveData<LatLng?> = FreemiumLocationLiveData()

    override fun hasFullPremiumAccessSync(): Boolean {
        val end = getExpirationDateSync() ?: return false
        return end.after(Date())
    }

    override fun hasPremiumAccessAtLocation(location: LatLng?): Boolean {
        if (hasFullPremiumAccessSync()) {
            return true
        }
        if (location == null) {
            return false
        }
        val freemiumLocation = internalSettings.freemiumLocation
        if (freemiumLocation != null && freemiumLocation.distanceTo(location) <= Constants.FREEMIUM_RADIUS_KM * 1000) {
            return true
        }
        return areaCache.areaShapes.any { isPointInWkt(it, location.toLocation()) }
    }

    override fun getExpirationDateSync(): Date? {
        val time = prefs.getLong(EXPIRATION, -1)
        return if (time < 0) null else Date(time)
    }

    override fun setExpirationDate(date: Date?) {
        prefs.edit {
            putLong(EXPIRATION, date?.time ?: -1)
        }
    }

    override suspend fun setFreemiumLocation(location: LatLng?) {
        internalSettings.setFreemiumLocation(location)
        SettingsSyncWorker.startWork(context)
    }

    /**
     * Sends the purchase to the server, which verifies it with the store and answers with the subscription;
     * its end date is stored. The purchase counts as verified when that end date lies ahead.
     */
    override fun enableSubscription(purchase: Purchase, callback: ((verified: Boolean) -> Unit)?) {
        val metadata = settings.lastPurchaseMetadata?.takeIf { purchase.products.contains(it.sku) }
        val data = SubscriptionData(
            order_token = purchase.purchaseToken,
            package_name = context.packageName,
            store = SubscriptionData.STORE_PLAY,
            initial_period = metadata?.period,
            offer_id = metadata?.offerId,
        )
        webService.enableSubscription(data).enqueue(object : Callback<ApiResponse<CurrentSubscription>> {
            override fun onResponse(
                call: Call<ApiResponse<CurrentSubscription>>,
                response: Response<ApiResponse<CurrentSubscription>>
            ) {
                val body = response.body()
                if (!response.isSuccessful || body == null || !body.isSuccessful) {
                    Timber.w("The subscription was not accepted (${response.code()}).")
                    callback?.invoke(false)
                    return
                }
                val endDate = body.data?.end_date?.let { getDateFromApiDate(it) }
                setExpirationDate(endDate)
                callback?.invoke(endDate?.after(Date()) == true)
            }

            override fun onFailure(call: Call<ApiResponse<CurrentSubscription>>, t: Throwable) {
                Timber.w(t, "Could not send the subscription.")
                callback?.invoke(false)
            }
        })
    }

    /**
     * A value computed from the stored subscription: updated when the stored end date changes and when the
     * end date passes.
     */
    private inner class SubscriptionLiveData<T>(private val compute: () -> T) : LiveData<T>(compute()) {

        private val handler = Handler(Looper.getMainLooper())
        private val refresh = Runnable { update() }
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == EXPIRATION) handler.post(refresh)
        }

        private fun update() {
            handler.removeCallbacks(refresh)
            val newValue = compute()
            if (value != newValue) value = newValue
            val end = getExpirationDateSync()?.time ?: return
            val remaining = end - System.currentTimeMillis()
            if (remaining >= 0) handler.postDelayed(refresh, minOf(remaining + 1, MAX_CHECK_DELAY_MS))
        }

        override fun onActive() {
            super.onActive()
            prefs.registerOnSharedPreferenceChangeListener(listener)
            update()
        }

        override fun onInactive() {
            super.onInactive()
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
            handler.removeCallbacks(refresh)
        }
    }

    private inner class FreemiumLocationLiveData : MutableLiveData<LatLng?>(internalSettings.freemiumLocation) {

        private val listener = object : InternalSettingsRepository.ChangeListener {
            override fun onChanged() {
                postValue(internalSettings.freemiumLocation)
            }
        }

        override fun onActive() {
            super.onActive()
            internalSettings.registerChangeListener(listener)
            postValue(internalSettings.freemiumLocation)
        }

        override fun onInactive() {
            super.onInactive()
            internalSettings.unregisterChangeListener(listener)
        }
    }

    /**
     * The locations of [location], starting with null so that an observer gets an answer before the first
     * location arrives.
     */
    class NullableLocationLiveData(private val location: LocationLiveData) : LiveData<Location?>(null), Observer<Location> {

        override fun onActive() {
            super.onActive()
            location.observeForever(this)
        }

        override fun onInactive() {
            super.onInactive()
            location.removeObserver(this)
        }

        override fun onChanged(value: Location) {
            setValue(value)
        }
    }

    companion object {
        private const val NAME = "dpc"
        private const val EXPIRATION = "expiration"
        private const val MAX_CHECK_DELAY_MS = 60 * 60 * 1000L
    }
}
